/*
 * Holds typed references to the main screen's views from R.layout.activity_main: inflate builds
 * the view tree, may add it to a parent, then passes it to bind, which finds each required child
 * by ID and stops at the first one absent. The root must be a MotionLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import stream.freemusicplayer.youtube.music.app.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as motionLayout; bind casts the single root view for both.
   */
  private final MotionLayout rootView;

  public final AppBarLayout appBar;

  public final BottomNavigationView bottomNavView;

  public final CoordinatorLayout coordinator;

  public final MotionLayout motionLayout;

  public final FrameLayout playerContainer;

  public final FrameLayout queueFragmentContainer;

  public final Toolbar toolbar;

  private ActivityMainBinding(MotionLayout rootView, AppBarLayout appBar,
      BottomNavigationView bottomNavView, CoordinatorLayout coordinator,
      MotionLayout motionLayout, FrameLayout playerContainer,
      FrameLayout queueFragmentContainer, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavView = bottomNavView;
    this.coordinator = coordinator;
    this.motionLayout = motionLayout;
    this.playerContainer = playerContainer;
    this.queueFragmentContainer = queueFragmentContainer;
    this.toolbar = toolbar;
  }

  public MotionLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the view is added by hand, so bind always receives the
    // inflated layout root, never the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order. Each miss breaks out of the labeled block with id
   * still set to the ID just tried, so the exception names the first missing view in that order.
   */
  public static ActivityMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = rootView.findViewById(id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as the motion layout, and the cast throws
      // ClassCastException if the layout's root is another view type.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.playerContainer;
      FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.queueFragmentContainer;
      FrameLayout queueFragmentContainer = rootView.findViewById(id);
      if (queueFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMainBinding((MotionLayout) rootView, appBar, bottomNavView, coordinator,
          motionLayout, playerContainer, queueFragmentContainer, toolbar);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
