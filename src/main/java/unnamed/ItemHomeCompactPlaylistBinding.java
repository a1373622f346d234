/*
 * Binds the item_home_compact_playlist layout by finding the card, image, description and title
 * views in the root and holding them as fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import stream.freemusicplayer.youtube.music.app.R;

/**
 * View holder for the item_home_compact_playlist layout.
 */
public final class ItemHomeCompactPlaylistBinding implements ViewBinding {
  private final View rootView;

  public final CardView cardView;

  public final ImageView featuredImage;

  public final TextView txtDesc;

  public final TextView txtTitle;

  private ItemHomeCompactPlaylistBinding(View rootView, CardView cardView, ImageView featuredImage,
      TextView txtDesc, TextView txtTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.featuredImage = featuredImage;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemHomeCompactPlaylistBinding bind(View rootView) {
    int id;
    // The views are looked up in a fixed order and each step sets id first, so the id reported
    // after the block is that of the first missing view.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.featuredImage;
      ImageView featuredImage = rootView.findViewById(id);
      if (featuredImage == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root is kept as a plain View, separate
      // from cardView.
      return new ItemHomeCompactPlaylistBinding(rootView, cardView, featuredImage, txtDesc, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
