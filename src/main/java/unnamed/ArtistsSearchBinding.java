/*
 * Binds the artist search layout. bind looks up seven views by ID in a fixed order and throws
 * NullPointerException naming the first one absent. Only a complete set yields an instance, whose
 * fields expose the search box, status container, progress bar and list.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentaro.musicplayer.ui.artists.sidebar.SideBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import stream.freemusicplayer.youtube.music.app.R;

/**
 * Keeps only the root and four views. The text input layout, side bar and dialog text view must
 * still be present for bind to succeed, but they are then dropped.
 */
public final class ArtistsSearchBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextInputEditText searchEdit;

  public final RelativeLayout searchStatusContainer;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  /**
   * Accepts all seven found views so bind can pass every lookup result through, but only the
   * fields assigned below keep them.
   */
  private ArtistsSearchBinding(LinearLayout rootView,
      TextInputEditText searchEdit, RelativeLayout searchStatusContainer,
      TextInputLayout searchTextInputLayout, ProgressBar progressBar,
      RecyclerView recyclerView, SideBar sideBar,
      TextView indexDialogTextView) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.searchStatusContainer = searchStatusContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Some fields come from IDs that differ from their names: the status container is found under
   * R.id.listContainer and the input layout under R.id.passwordGroup. A change to those IDs in the
   * layout must also be made here.
   */
  public static ArtistsSearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.editSearch;
      TextInputEditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.listContainer;
      RelativeLayout searchStatusContainer = rootView.findViewById(id);
      if (searchStatusContainer == null) {
        break missingId;
      }

      id = R.id.passwordGroup;
      TextInputLayout searchTextInputLayout = rootView.findViewById(id);
      if (searchTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.txtDialog;
      TextView indexDialogTextView = rootView.findViewById(id);
      if (indexDialogTextView == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ArtistsSearchBinding((LinearLayout) rootView, searchEdit, searchStatusContainer,
          searchTextInputLayout, progressBar, recyclerView, sideBar, indexDialogTextView);
    }
    // id still holds the ID of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
