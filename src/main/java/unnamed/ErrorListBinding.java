/*
 * Binds a frame layout holding a progress bar, a fling-capable list and an error text view. bind
 * requires all three children and throws NullPointerException naming the first one missing.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentaro.musicplayer.ui.home.view.FlingRecyclerView;

import stream.freemusicplayer.youtube.music.app.R;

public final class ErrorListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final ProgressBar progressBar;

  public final FlingRecyclerView recyclerView;

  /**
   * txtError is required by bind but no field stores it, so callers cannot reach it through this
   * binding.
   */
  private ErrorListBinding(FrameLayout rootView, FrameLayout container,
      ProgressBar progressBar, FlingRecyclerView recyclerView,
      TextView txtError) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ErrorListBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself is the container, so container and rootView are the same view. A root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FlingRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      return new ErrorListBinding((FrameLayout) rootView, container, progressBar, recyclerView,
          txtError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
