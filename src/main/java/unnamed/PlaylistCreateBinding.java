/*
 * Binds the create-playlist layout. bind finds the create button first and the name field second,
 * stops at the first one absent, and throws NullPointerException with that view's resource name.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import stream.freemusicplayer.youtube.music.app.R;

/**
 * The root, the button and the name field are kept.
 */
public final class PlaylistCreateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton createButton;

  public final TextInputEditText playlistNameEdit;

  private PlaylistCreateBinding(LinearLayout rootView,
      MaterialButton createButton, TextInputEditText playlistNameEdit) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.playlistNameEdit = playlistNameEdit;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PlaylistCreateBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order matters only for the error: if both views are missing, the message names
      // btnCreate.
      id = R.id.btnCreate;
      MaterialButton createButton = rootView.findViewById(id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.editPlaylistName;
      TextInputEditText playlistNameEdit = rootView.findViewById(id);
      if (playlistNameEdit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PlaylistCreateBinding((LinearLayout) rootView, createButton, playlistNameEdit);
    }
    // id still holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
