/*
 * Binds the eight TextView children of a settings layout, under a LinearLayout root, into typed
 * fields. bind requires every one of them to be present and otherwise throws with the resource
 * name of the first one it cannot find. getRoot exposes the root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import stream.freemusicplayer.youtube.music.app.R;

public final class SettingsBinding implements ViewBinding {
   private final LinearLayout rootView;
   @NonNull
   public final TextView btnDarkMode;
   @NonNull
   public final TextView btnFeedback;
   @NonNull
   public final TextView btnLikeFacebook;
   @NonNull
   public final TextView btnOutVideoSize;
   @NonNull
   public final TextView btnPolicy;
   @NonNull
   public final TextView btnRateApp;
   @NonNull
   public final TextView btnShareApp;
   @NonNull
   public final TextView btnTimer;

   /**
    * Private, so instances come only from bind, which guarantees every public field is non-null.
    */
   private SettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDarkMode, @NonNull TextView btnFeedback, @NonNull TextView btnLikeFacebook, @NonNull TextView btnOutVideoSize, @NonNull TextView btnPolicy, @NonNull TextView btnRateApp, @NonNull TextView btnShareApp, @NonNull TextView btnTimer) {
      this.rootView = rootView;
      this.btnDarkMode = btnDarkMode;
      this.btnFeedback = btnFeedback;
      this.btnLikeFacebook = btnLikeFacebook;
      this.btnOutVideoSize = btnOutVideoSize;
      this.btnPolicy = btnPolicy;
      this.btnRateApp = btnRateApp;
      this.btnShareApp = btnShareApp;
      this.btnTimer = btnTimer;
   }

   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static SettingsBinding bind(@NonNull View rootView) {
      // Children are checked in alphabetical order of their ids, and id tracks the current one.
      // For example, a layout lacking both btnPolicy and btnTimer reports btnPolicy, the earlier
      // of the two.
      int id = R.id.btnDarkMode;
      TextView btnDarkMode = rootView.findViewById(id);
      if (btnDarkMode != null) {
         id = R.id.btnFeedback;
         TextView btnFeedback = rootView.findViewById(id);
         if (btnFeedback != null) {
            id = R.id.btnLikeFacebook;
            TextView btnLikeFacebook = rootView.findViewById(id);
            if (btnLikeFacebook != null) {
               id = R.id.btnOutVideoSize;
               TextView btnOutVideoSize = rootView.findViewById(id);
               if (btnOutVideoSize != null) {
                  id = R.id.btnPolicy;
                  TextView btnPolicy = rootView.findViewById(id);
                  if (btnPolicy != null) {
                     id = R.id.btnRateApp;
                     TextView btnRateApp = rootView.findViewById(id);
                     if (btnRateApp != null) {
                        id = R.id.btnShareApp;
                        TextView btnShareApp = rootView.findViewById(id);
                        if (btnShareApp != null) {
                           id = R.id.btnTimer;
                           TextView btnTimer = rootView.findViewById(id);
                           if (btnTimer != null) {
                              // The root is cast to LinearLayout only after all eight lookups
                              // succeed. A root of another type throws ClassCastException instead
                              // of the missing-view error.
                              return new SettingsBinding((LinearLayout)rootView, btnDarkMode, btnFeedback, btnLikeFacebook, btnOutVideoSize, btnPolicy, btnRateApp, btnShareApp, btnTimer);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the failing integer id into its package:id/name form for the
      // message. An id with no resource entry would make this call throw
      // Resources.NotFoundException instead.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
