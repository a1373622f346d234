/*
 * Binds the playlist picker layout, a LinearLayout with a create-playlist button and a list. bind
 * requires both views, looking up the button first and the list second, and throws
 * NullPointerException naming the first one missing.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import stream.freemusicplayer.youtube.music.app.R;

/**
 * Only the LinearLayout root, the button and the list are kept.
 */
public final class PlaylistPickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton createPlaylistButton;

  public final RecyclerView recyclerView;

  private PlaylistPickerBinding(LinearLayout rootView,
      MaterialButton createPlaylistButton, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.createPlaylistButton = createPlaylistButton;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PlaylistPickerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCreatePlaylist;
      MaterialButton createPlaylistButton = rootView.findViewById(id);
      if (createPlaylistButton == null) {
        break missingId;
      }

      // findViewById searches only this root's own view tree, so a view with the same ID in
      // another layout is never picked up.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PlaylistPickerBinding((LinearLayout) rootView, createPlaylistButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
