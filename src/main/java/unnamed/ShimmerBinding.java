/*
 * Wraps an already inflated placeholder root view and looks up no child views. The constructor is
 * private, so bind is the only way to get one, and getRoot returns that same view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding for the loading placeholder layout (shimmer_songs). */
public final class ShimmerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ShimmerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerBinding bind(@NonNull View rootView) {
        return new ShimmerBinding(rootView);
    }
}
