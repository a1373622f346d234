/*
 * Binds the views of the lock-screen layout into typed fields so callers can reach the playback
 * buttons, the slide-to-unlock control, the date, time and title text and the video frame without
 * repeated lookups. inflate adds the layout's views into the given parent and then calls bind on
 * that same parent, so the parent becomes the root. bind looks up each required view in a fixed
 * order and either returns a fully populated instance or throws, naming the first ID it could not
 * find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ncorti.slidetoact.SlideToActView;

import java.util.Objects;

import stream.freemusicplayer.youtube.music.app.R;

public final class LockScreenBinding implements ViewBinding {
    public final ImageButton playNextButton;
    public final ImageButton playPauseButton;
    public final ImageButton playPreviousButton;
    /**
     * Kept private and exposed only through getRoot; after inflate it is the caller's parent, not
     * a view created by the layout.
     */
    private final View rootView;
    public final SlideToActView slideToUnlock;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView trackTitleText;
    public final FrameLayout videoFrame;

    /**
     * Private so that bind is the only way to build an instance, which means every field is
     * non-null once the object exists.
     */
    private LockScreenBinding(View rootView, ImageButton playNextButton, ImageButton playPauseButton,
            ImageButton playPreviousButton, FrameLayout videoFrame, SlideToActView slideToUnlock,
            TextView dateText, TextView timeText, TextView trackTitleText) {
        this.rootView = rootView;
        this.playNextButton = playNextButton;
        this.playPauseButton = playPauseButton;
        this.playPreviousButton = playPreviousButton;
        this.videoFrame = videoFrame;
        this.slideToUnlock = slideToUnlock;
        this.dateText = dateText;
        this.timeText = timeText;
        this.trackTitleText = trackTitleText;
    }

    public View getRoot() {
        return rootView;
    }

    public static LockScreenBinding bind(
            View rootView) {
        // i is set to each view's ID just before that view is looked up, so when a lookup returns
        // null, i still holds the ID that failed. For example, if the next and play/pause buttons
        // are found but the previous button is not, i equals R.id.btnPlayPrevious when control
        // falls out of the nested ifs.
        int i = R.id.btnPlayNext;
        ImageButton play_next_button = (ImageButton) rootView.findViewById(R.id.btnPlayNext);
        if (play_next_button != null) {
            i = R.id.btnPlayPause;
            ImageButton play_pause_button = (ImageButton) rootView.findViewById(R.id.btnPlayPause);
            if (play_pause_button != null) {
                i = R.id.btnPlayPrevious;
                ImageButton play_previous_button = (ImageButton) rootView.findViewById(R.id.btnPlayPrevious);
                if (play_previous_button != null) {
                    i = R.id.frameVideo;
                    FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.frameVideo);
                    if (frameLayout != null) {
                        i = R.id.slideToUnlock;
                        SlideToActView slide_to_unlock = (SlideToActView) rootView.findViewById(R.id.slideToUnlock);
                        if (slide_to_unlock != null) {
                            i = R.id.txtDate;
                            TextView txtDate = (TextView) rootView.findViewById(R.id.txtDate);
                            if (txtDate != null) {
                                i = R.id.txtTime;
                                TextView txtTime = (TextView) rootView.findViewById(R.id.txtTime);
                                if (txtTime != null) {
                                    i = R.id.txtTrackTitle;
                                    TextView txtTrackTitle = (TextView) rootView.findViewById(R.id.txtTrackTitle);
                                    if (txtTrackTitle != null) {
                                        // Reached only when all eight lookups returned a view.
                                        return new LockScreenBinding(rootView, play_next_button, play_pause_button, play_previous_button, frameLayout, slide_to_unlock, txtDate, txtTime, txtTrackTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric ID into its resource name so the exception message is readable
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LockScreenBinding inflate(
            LayoutInflater inflater, ViewGroup parent) {
        // A null parent fails here with the name "parent", because the inflated views are attached
        // to it and it is then passed to bind as the root.
        Objects.requireNonNull(parent, "parent");
        // Passing a parent attaches the inflated views to it, so the return value is ignored and
        // bind searches the parent's hierarchy instead.
        inflater.inflate(R.layout.lock_screen_layout, parent);
        return bind(parent);
    }
}
