/*
 * Resolves the views of a playlist header layout whose root is a MotionLayout and keeps them as
 * typed fields. This includes a nested ShimmerBinding for an included shimmer layout. bind checks
 * each required child in a fixed order and returns a complete binding only when every one exists.
 * Otherwise it throws, naming the first id it could not find. getRoot returns the MotionLayout
 * root.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fentaro.musicplayer.utils.AutoRefreshRecyclerView;
import com.google.android.material.button.MaterialButton;

import stream.freemusicplayer.youtube.music.app.R;

public final class PlaylistHeaderBinding implements ViewBinding {
   @NonNull
   private final MotionLayout rootView;
   @NonNull
   public final Guideline bottomGuideline;
   @NonNull
   public final ImageButton btnBack;
   @NonNull
   public final MaterialButton btnPlayAll;
   @NonNull
   public final ImageView imgArtist;
   @NonNull
   public final ImageView imgBackground;
   /**
    * findViewById casts to the declared type on assignment, so a view with this id but of another
    * class fails with ClassCastException, not the missing-view error.
    */
   @NonNull
   public final AutoRefreshRecyclerView recyclerView;
   @NonNull
   public final ShimmerBinding shimmerView;
   @NonNull
   public final Guideline topGuideline;
   @NonNull
   public final TextView txtNumberOfSongs;
   @NonNull
   public final TextView txtPlaylistName;
   @NonNull
   public final TextView txtScreenTitle;
   @NonNull
   public final FrameLayout viewBack;

   /**
    * Private, so instances come only from bind, which has already checked every field for null.
    */
   private PlaylistHeaderBinding(@NonNull MotionLayout rootView, @NonNull Guideline bottomGuideline, @NonNull ImageButton btnBack, @NonNull MaterialButton btnPlayAll, @NonNull ImageView imgArtist, @NonNull ImageView imgBackground, @NonNull MotionLayout main, @NonNull AutoRefreshRecyclerView recyclerView, @NonNull ShimmerBinding shimmerView, @NonNull Guideline topGuideline, @NonNull TextView txtNumberOfSongs, @NonNull TextView txtPlaylistName, @NonNull TextView txtScreenTitle, @NonNull FrameLayout viewBack) {
      this.rootView = rootView;
      this.bottomGuideline = bottomGuideline;
      this.btnBack = btnBack;
      this.btnPlayAll = btnPlayAll;
      this.imgArtist = imgArtist;
      this.imgBackground = imgBackground;
      this.recyclerView = recyclerView;
      this.shimmerView = shimmerView;
      this.topGuideline = topGuideline;
      this.txtNumberOfSongs = txtNumberOfSongs;
      this.txtPlaylistName = txtPlaylistName;
      this.txtScreenTitle = txtScreenTitle;
      this.viewBack = viewBack;
   }

   @NonNull
   public MotionLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static PlaylistHeaderBinding bind(@NonNull View rootView) {
      // Lookups run in a fixed order, and id always holds the one just tried, so the first absent
      // view decides the message. For example, if btnBack is present but btnPlayAll is absent, the
      // error names R.id.btnPlayAll and the later views are never searched.
      int id = R.id.bottomGuideline;
      Guideline bottomGuideline = rootView.findViewById(id);
      if (bottomGuideline != null) {
         id = R.id.btnBack;
         ImageButton btnBack = rootView.findViewById(id);
         if (btnBack != null) {
            id = R.id.btnPlayAll;
            MaterialButton btnPlayAll = rootView.findViewById(id);
            if (btnPlayAll != null) {
               id = R.id.imgArtist;
               ImageView imgArtist = rootView.findViewById(id);
               if (imgArtist != null) {
                  id = R.id.imgBackground;
                  ImageView imgBackground = rootView.findViewById(id);
                  if (imgBackground != null) {
                     // The cast to MotionLayout happens here, before the remaining lookups. A root
                     // of another type throws ClassCastException at this point, even if later
                     // views such as recyclerView are also missing.
                     MotionLayout main = (MotionLayout)rootView;
                     id = R.id.recyclerView;
                     AutoRefreshRecyclerView recyclerView = rootView.findViewById(id);
                     if (recyclerView != null) {
                        id = R.id.shimmerView;
                        // Fetched as a plain View and handed to ShimmerBinding.bind, which
                        // resolves the included layout's children. Any exception that call throws
                        // propagates unchanged out of this method.
                        View shimmerView = rootView.findViewById(id);
                        if (shimmerView != null) {
                           ShimmerBinding shimmerBinding = ShimmerBinding.bind(shimmerView);
                           id = R.id.topGuideline;
                           Guideline topGuideline = rootView.findViewById(id);
                           if (topGuideline != null) {
                              id = R.id.txtNumberOfSongs;
                              TextView txtNumberOfSongs = rootView.findViewById(id);
                              if (txtNumberOfSongs != null) {
                                 id = R.id.txtPlaylistName;
                                 TextView txtPlaylistName = rootView.findViewById(id);
                                 if (txtPlaylistName != null) {
                                    id = R.id.txtScreenTitle;
                                    TextView txtScreenTitle = rootView.findViewById(id);
                                    if (txtScreenTitle != null) {
                                       id = R.id.viewBack;
                                       FrameLayout viewBack = rootView.findViewById(id);
                                       if (viewBack != null) {
                                          return new PlaylistHeaderBinding(main, bottomGuideline, btnBack, btnPlayAll, imgArtist, imgBackground, main, recyclerView, shimmerBinding, topGuideline, txtNumberOfSongs, txtPlaylistName, txtScreenTitle, viewBack);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. The id reported is the last one assigned
      // above.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
