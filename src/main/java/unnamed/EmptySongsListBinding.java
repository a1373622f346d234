/*
 * Wraps a FrameLayout holding an empty-state image, a RecyclerView and an error TextView; bind
 * finds all three by id in a fixed order and either builds the binding or throws naming the
 * missing one.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import stream.freemusicplayer.youtube.music.app.R;

public final class EmptySongsListBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView emptyImage;
    public final RecyclerView recyclerView;
    public final TextView errorText;

    private EmptySongsListBinding(FrameLayout rootView, ImageView emptyImage, RecyclerView recyclerView, TextView errorText) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.recyclerView = recyclerView;
        this.errorText = errorText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static EmptySongsListBinding bind(View view) {
        // i is updated before each lookup, so at the throw it holds the id of the first view not
        // found; with imgNoSongs present but recyclerView absent, the message names recyclerView.
        int i = R.id.imgNoSongs;
        ImageView imageView = (ImageView) view.findViewById(R.id.imgNoSongs);
        if (imageView != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                i = R.id.txtError;
                TextView textView = (TextView) view.findViewById(R.id.txtError);
                if (textView != null) {
                    // The root itself must be a FrameLayout; any other root class fails this cast
                    // with ClassCastException.
                    return new EmptySongsListBinding((FrameLayout) view, imageView, recyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
