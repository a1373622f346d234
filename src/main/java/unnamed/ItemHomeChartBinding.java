/*
 * Binds the item_home_chart layout. The root view itself is the card, and only the title TextView
 * is looked up by id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import stream.freemusicplayer.youtube.music.app.R;

/**
 * View holder for the item_home_chart layout. The root and cardView are the same CardView.
 */
public final class ItemHomeChartBinding implements ViewBinding {
  private final CardView rootView;

  public final CardView cardView;

  public final TextView txtTitle;

  private ItemHomeChartBinding(CardView rootView, CardView cardView, TextView txtTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.txtTitle = txtTitle;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ItemHomeChartBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast instead of found, so a root that is not a CardView throws
      // ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        // Leaving the labelled block keeps id set to the missing view, and its resource name goes
        // into the NullPointerException below.
        break missingId;
      }

      return new ItemHomeChartBinding((CardView) rootView, cardView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
