/*
 * Resolves the views of a history screen layout from an inflated root and keeps them as typed
 * fields. bind looks up each required child in turn and returns a HistoryBinding only when all of
 * them are present. Otherwise it throws with the resource name of the first missing id. getRoot
 * returns the root as a FrameLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import stream.freemusicplayer.youtube.music.app.R;

public final class HistoryBinding implements ViewBinding {
   @NonNull
   public final MaterialButton btnClearHistory;
   @NonNull
   public final Group clearHistoryView;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final RecyclerView recyclerViewSuggestions;
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final ConstraintLayout suggestionsView;
   @NonNull
   public final ViewPager viewPager;

   private HistoryBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnClearHistory, @NonNull Group clearHistoryView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewSuggestions, @NonNull ConstraintLayout suggestionsView, @NonNull TextView txtHistory, @NonNull ViewPager viewPager) {
      this.rootView = rootView;
      this.btnClearHistory = btnClearHistory;
      this.clearHistoryView = clearHistoryView;
      this.progressBar = progressBar;
      this.recyclerViewSuggestions = recyclerViewSuggestions;
      this.suggestionsView = suggestionsView;
      this.viewPager = viewPager;
   }

   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static HistoryBinding bind(@NonNull View rootView) {
      // id is reassigned before every lookup, so when a check fails it still holds the id that
      // failed, and the message reports that id. For example, if btnClearHistory and
      // clearHistoryView are found but progressBar is not, the message names R.id.progressBar.
      int id = R.id.btnClearHistory;
      MaterialButton btnClearHistory = rootView.findViewById(id);
      if (btnClearHistory != null) {
         id = R.id.clearHistoryView;
         Group clearHistoryView = rootView.findViewById(id);
         if (clearHistoryView != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar != null) {
               id = R.id.recyclerViewSuggestions;
               RecyclerView recyclerViewSuggestions = rootView.findViewById(id);
               if (recyclerViewSuggestions != null) {
                  id = R.id.suggestionsView;
                  ConstraintLayout suggestionsView = rootView.findViewById(id);
                  if (suggestionsView != null) {
                     id = R.id.txtHistory;
                     TextView txtHistory = rootView.findViewById(id);
                     if (txtHistory != null) {
                        id = R.id.viewPager;
                        ViewPager viewPager = rootView.findViewById(id);
                        if (viewPager != null) {
                           // The root itself must be a FrameLayout. This cast runs only after
                           // every child has been found, so a root of another type throws
                           // ClassCastException rather than the missing-view error.
                           return new HistoryBinding((FrameLayout)rootView, btnClearHistory, clearHistoryView, progressBar, recyclerViewSuggestions, suggestionsView, txtHistory, viewPager);
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName gives a package:type/entry string, so the message names the view by its
      // layout name rather than by the raw integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
