/*
 * Resolves the views of a song options layout under a RelativeLayout root into typed fields: close
 * and play buttons, an image, a recycler list and a top bar. bind throws with the name of the
 * first missing id unless every required child, txtTitle included, is found.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentaro.musicplayer.utils.AutoRefreshRecyclerView;

import stream.freemusicplayer.youtube.music.app.R;

public final class SongOptionsBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final ImageButton btnClose;
   @NonNull
   public final ImageButton btnPlayOption;
   @NonNull
   public final ImageView imgBlured;
   @NonNull
   public final AutoRefreshRecyclerView recyclerView;
   @NonNull
   public final RelativeLayout topBar;

   private SongOptionsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnClose, @NonNull ImageButton btnPlayOption, @NonNull ImageView imgBlured, @NonNull AutoRefreshRecyclerView recyclerView, @NonNull RelativeLayout topBar, @NonNull TextView txtTitle) {
      this.rootView = rootView;
      this.btnClose = btnClose;
      this.btnPlayOption = btnPlayOption;
      this.imgBlured = imgBlured;
      this.recyclerView = recyclerView;
      this.topBar = topBar;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static SongOptionsBinding bind(@NonNull View rootView) {
      // id is updated before each of the six lookups, so the exception below can name whichever
      // lookup returned null first. If btnClose is absent, for instance, no other lookup runs and
      // R.id.btnClose is reported.
      int id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose != null) {
         id = R.id.btnPlayOption;
         ImageButton btnPlayOption = rootView.findViewById(id);
         if (btnPlayOption != null) {
            id = R.id.imgBlured;
            ImageView imgBlured = rootView.findViewById(id);
            if (imgBlured != null) {
               id = R.id.recyclerView;
               AutoRefreshRecyclerView recyclerView = rootView.findViewById(id);
               if (recyclerView != null) {
                  id = R.id.topBar;
                  RelativeLayout topBar = rootView.findViewById(id);
                  if (topBar != null) {
                     id = R.id.txtTitle;
                     TextView txtTitle = rootView.findViewById(id);
                     if (txtTitle != null) {
                        // The root must itself be a RelativeLayout. This cast is made only after
                        // all six children exist, and it throws ClassCastException otherwise.
                        return new SongOptionsBinding((RelativeLayout)rootView, btnClose, btnPlayOption, imgBlured, recyclerView, topBar, txtTitle);
                     }
                  }
               }
            }
         }
      }

      // Reached from any failed null check. The NullPointerException carries the view's resource
      // name, not its numeric id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
