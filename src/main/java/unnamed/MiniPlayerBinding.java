/*
 * Holds typed references to the mini player's nine child views plus the root they were found
 * under. bind looks up each ID in a fixed order, stops at the first one that is absent, and throws
 * with that view's resource name. inflate merges the mini player layout into a given parent and
 * then binds against that parent. As a result, a binding made through inflate reports the parent
 * as its root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import java.util.Objects;

import stream.freemusicplayer.youtube.music.app.R;

public final class MiniPlayerBinding implements ViewBinding {

    /**
     * For a binding created through inflate, this is the caller's parent group, not a separately
     * inflated view.
     */
    private final View rootView;

    public final TextView artistName;

    public final ImageButton btnPlayPause;

    public final ImageButton btnShowQueue;

    public final FrameLayout miniPlayerContainer;

    public final ProgressBar progressDuration;

    public final Group trackInfoGroup;

    public final TextView txtEmpty;

    public final TextView txtTitle;

    public final FrameLayout vTitle;

    /**
     * The arguments are positional and several share a type (three TextViews, two ImageButtons,
     * two FrameLayouts). Swapping two of them in the call from bind would still compile but would
     * bind the wrong views.
     */
    private MiniPlayerBinding(View view, TextView textView, ImageButton imageButton, ImageButton imageButton2, FrameLayout frameLayout, ProgressBar progressBar, Group group, TextView textView2, TextView textView3, FrameLayout frameLayout2) {
        this.rootView = view;
        this.artistName = textView;
        this.btnPlayPause = imageButton;
        this.btnShowQueue = imageButton2;
        this.miniPlayerContainer = frameLayout;
        this.progressDuration = progressBar;
        this.trackInfoGroup = group;
        this.txtEmpty = textView2;
        this.txtTitle = textView3;
        this.vTitle = frameLayout2;
    }

    public View getRoot() {
        return rootView;
    }

    public static MiniPlayerBinding bind(View view) {
        // i always holds the ID of the lookup in progress, and each step updates it before calling
        // findViewById. This ensures that a failure reports exactly the view that was missing.
        int i = R.id.artistName;
        TextView textView = (TextView) view.findViewById(R.id.artistName);
        // The nesting stops at the first null. For example, if btnShowQueue is absent, the code
        // falls through with i equal to R.id.btnShowQueue and never looks up the remaining IDs.
        if (textView != null) {
            i = R.id.btnPlayPause;
            ImageButton imageButton = (ImageButton) view.findViewById(R.id.btnPlayPause);
            if (imageButton != null) {
                i = R.id.btnShowQueue;
                ImageButton imageButton2 = (ImageButton) view.findViewById(R.id.btnShowQueue);
                if (imageButton2 != null) {
                    i = R.id.miniPlayerContainer;
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.miniPlayerContainer);
                    if (frameLayout != null) {
                        i = R.id.progressDuration;
                        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressDuration);
                        if (progressBar != null) {
                            i = R.id.trackInfoGroup;
                            Group group = (Group) view.findViewById(R.id.trackInfoGroup);
                            if (group != null) {
                                i = R.id.txtEmpty;
                                TextView textView2 = (TextView) view.findViewById(R.id.txtEmpty);
                                if (textView2 != null) {
                                    i = R.id.txtTitle;
                                    TextView textView3 = (TextView) view.findViewById(R.id.txtTitle);
                                    if (textView3 != null) {
                                        i = R.id.vTitle;
                                        FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.vTitle);
                                        if (frameLayout2 != null) {
                                            return new MiniPlayerBinding(view, textView, imageButton, imageButton2, frameLayout, progressBar, group, textView2, textView3, frameLayout2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its readable package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MiniPlayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent is required because the layout is attached to it; a null parent fails here
        // with the message "parent".
        Objects.requireNonNull(viewGroup, "parent");
        // With a non-null root, LayoutInflater.inflate attaches the inflated views as children of
        // viewGroup.
        layoutInflater.inflate(R.layout.mini_player_view, viewGroup);
        return bind(viewGroup);
    }
}
