/*
 * Typed references into a search layout whose root is a MotionLayout: bind finds the start-search
 * button, a divider, an AutoRefreshRecyclerView and a title TextView by id, in that order, and
 * either builds the binding or throws naming the first one missing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.fentaro.musicplayer.utils.AutoRefreshRecyclerView;
import com.google.android.material.button.MaterialButton;

import stream.freemusicplayer.youtube.music.app.R;

public final class SearchLayoutBinding implements ViewBinding {
    /**
     * rootView and rootLayout hold the same MotionLayout, since bind passes the root for both
     * parameters; getRoot uses rootView.
     */
    private final MotionLayout rootView;
    public final MaterialButton startSearchButton;
    public final View dividerView;
    public final MotionLayout rootLayout;
    public final AutoRefreshRecyclerView recyclerView;

    private SearchLayoutBinding(MotionLayout rootView, MaterialButton startSearchButton, View dividerView, MotionLayout motionLayout, AutoRefreshRecyclerView recyclerView, TextView titleText) {
        this.rootView = rootView;
        this.startSearchButton = startSearchButton;
        this.dividerView = dividerView;
        this.rootLayout = motionLayout;
        this.recyclerView = recyclerView;
    }

    public MotionLayout getRoot() {
        return rootView;
    }

    public static SearchLayoutBinding bind(View view) {
        // i is moved to each id before its lookup, so the exception below names the view whose
        // lookup returned null.
        int i = R.id.btnStartSearch;
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.btnStartSearch);
        if (materialButton != null) {
            i = R.id.dividerView;
            View findViewById = view.findViewById(R.id.dividerView);
            if (findViewById != null) {
                // The root is cast after the first two lookups succeed; a root that is not a
                // MotionLayout fails here with ClassCastException.
                MotionLayout motionLayout = (MotionLayout) view;
                i = R.id.recyclerView;
                AutoRefreshRecyclerView autoRefreshRecyclerView = (AutoRefreshRecyclerView) view.findViewById(R.id.recyclerView);
                if (autoRefreshRecyclerView != null) {
                    // A missing txtTitle still makes bind throw.
                    i = R.id.txtTitle;
                    TextView textView = (TextView) view.findViewById(R.id.txtTitle);
                    if (textView != null) {
                        return new SearchLayoutBinding(motionLayout, materialButton, findViewById, motionLayout, autoRefreshRecyclerView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
