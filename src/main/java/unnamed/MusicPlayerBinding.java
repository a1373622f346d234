/*
 * Holds typed references into the full music player layout, whose root is a
 * MousikiPlayerMotionLayout. The static bind method is the only way to build one. It looks up each
 * required child by id in a fixed order, nested so each later lookup runs only when the earlier
 * ones succeeded, and passes the found views positionally to the private constructor. If a lookup
 * returns null, the id being searched is turned into its resource name and thrown in a
 * NullPointerException. The constructor copies the found views into public final fields, and
 * getRoot returns the root layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fentaro.musicplayer.ui.player.view.HorizontalMotionPager;
import com.fentaro.musicplayer.ui.player.view.LockScreenView;
import com.fentaro.musicplayer.ui.player.view.MiniPlayerView;
import com.fentaro.musicplayer.ui.player.view.MousikiPlayerMotionLayout;
import com.fentaro.musicplayer.ui.player.view.PreventTouchCard;

import stream.freemusicplayer.youtube.music.app.R;

public final class MusicPlayerBinding implements ViewBinding {
    /**
     * Every field is assigned once in the constructor from a view that bind found non-null, so
     * after a successful bind none of them is null.
     */
    public final ImageButton addFavButton;
    public final TextView artistNameText;
    public final ImageButton closePanelButton;
    /**
     * lockScreenButton (btnLockScreen) and lockScreenView (lockScreenView) are distinct views with
     * separate lookups.
     */
    public final ImageButton lockScreenButton;
    public final LockScreenView lockScreenView;
    public final MiniPlayerView miniPlayerView;
    /**
     * The playback buttons map to ids btnPlayNext, btnPlayOption, btnPlayPauseMain and
     * btnPlayPrevious; field names do not always match the ids, so search the layout by id, not by
     * field name.
     */
    public final ImageButton playNextButton;
    public final ImageButton playOptionButton;
    public final ImageButton playPauseButton;
    public final ImageButton playPreviousButton;
    /**
     * Typed only as View: bind finds playerBgView without a cast, so any view class in the layout
     * satisfies it.
     */
    public final View playerBackground;
    /**
     * Found under id newPager; cardPager supplies pagerCard below.
     */
    public final HorizontalMotionPager pager;
    public final PreventTouchCard pagerCard;
    /**
     * Filled from txtDuration, while elapsedTimeText comes from txtElapsedTime and titleText from
     * txtTitle.
     */
    public final TextView durationText;
    public final LinearLayout fullScreenSwitchView;
    /**
     * The root view passed to bind; the constructor receives it as both its first and its
     * rootLayout parameter and keeps it here.
     */
    public final MousikiPlayerMotionLayout rootLayout;
    public final TextView elapsedTimeText;
    /**
     * shareButton and showQueueButton come from btnShareVia and btnShowQueueFull.
     */
    public final ImageButton shareButton;
    public final ImageButton showQueueButton;
    /**
     * Found under id seekBarDuration, cast to AppCompatSeekBar.
     */
    public final AppCompatSeekBar seekBar;
    public final TextView titleText;
    /**
     * From btnTrackOptions, the last ImageButton looked up before btnYoutube.
     */
    public final ImageButton trackOptionsButton;

    /**
     * Private, so bind is the only way to build an instance. Parameters are positional and many
     * share a type, so swapping two ImageButtons or TextViews still compiles but wires the wrong
     * view; the call in bind must follow this exact order.
     */
    private MusicPlayerBinding(MousikiPlayerMotionLayout rootView, TextView artistNameText, ImageButton addFavButton, ImageButton closePanelButton, ImageButton lockScreenButton, ImageButton playNextButton, ImageButton playOptionButton, ImageButton playPauseButton, ImageButton playPreviousButton, ImageButton shareButton, ImageButton showQueueButton, ImageButton trackOptionsButton, LinearLayout youtubeButton, PreventTouchCard pagerCard, LinearLayout fullScreenSwitchView, LockScreenView lockScreenView, MiniPlayerView miniPlayerView, MousikiPlayerMotionLayout rootLayout, HorizontalMotionPager pager, LinearLayout playbackControlsView, View playerBackground, AppCompatSeekBar seekBar, LinearLayout seekBarView, RelativeLayout tileView, TextView durationText, TextView elapsedTimeText, TextView titleText) {
        // Fields are assigned in parameter order, which differs from their declaration order
        // above.
        this.artistNameText = artistNameText;
        this.addFavButton = addFavButton;
        this.closePanelButton = closePanelButton;
        this.lockScreenButton = lockScreenButton;
        this.playNextButton = playNextButton;
        this.playOptionButton = playOptionButton;
        this.playPauseButton = playPauseButton;
        this.playPreviousButton = playPreviousButton;
        this.shareButton = shareButton;
        this.showQueueButton = showQueueButton;
        this.trackOptionsButton = trackOptionsButton;
        this.pagerCard = pagerCard;
        this.fullScreenSwitchView = fullScreenSwitchView;
        this.lockScreenView = lockScreenView;
        this.miniPlayerView = miniPlayerView;
        this.rootLayout = rootLayout;
        this.pager = pager;
        this.playerBackground = playerBackground;
        this.seekBar = seekBar;
        this.durationText = durationText;
        this.elapsedTimeText = elapsedTimeText;
        this.titleText = titleText;
    }

    /**
     * Returns the same object that was passed to bind.
     */
    public MousikiPlayerMotionLayout getRoot() {
        return rootLayout;
    }

    /**
     * Callers pass the root of the inflated player layout; a view that lacks any required child,
     * or has one of the wrong class, cannot be bound.
     */
    public static MusicPlayerBinding bind(View view) {
        // i is set to each id just before its lookup; when a lookup returns null, control falls
        // out of all the enclosing ifs to the throw with i still naming that view.
        int i = R.id.artistName;
        // Each cast throws ClassCastException, not the NullPointerException below, when a view
        // with the right id has another class.
        TextView textView = (TextView) view.findViewById(R.id.artistName);
        if (textView != null) {
            // When several views are missing, only the first in this order is reported, because
            // the search stops at the first null.
            i = R.id.btnAddFav;
            ImageButton imageButton = (ImageButton) view.findViewById(R.id.btnAddFav);
            if (imageButton != null) {
                i = R.id.btnClosePanel;
                ImageButton imageButton2 = (ImageButton) view.findViewById(R.id.btnClosePanel);
                if (imageButton2 != null) {
                    i = R.id.btnLockScreen;
                    ImageButton imageButton3 = (ImageButton) view.findViewById(R.id.btnLockScreen);
                    if (imageButton3 != null) {
                        i = R.id.btnPlayNext;
                        ImageButton imageButton4 = (ImageButton) view.findViewById(R.id.btnPlayNext);
                        if (imageButton4 != null) {
                            i = R.id.btnPlayOption;
                            ImageButton imageButton5 = (ImageButton) view.findViewById(R.id.btnPlayOption);
                            if (imageButton5 != null) {
                                i = R.id.btnPlayPauseMain;
                                ImageButton imageButton6 = (ImageButton) view.findViewById(R.id.btnPlayPauseMain);
                                if (imageButton6 != null) {
                                    i = R.id.btnPlayPrevious;
                                    ImageButton imageButton7 = (ImageButton) view.findViewById(R.id.btnPlayPrevious);
                                    if (imageButton7 != null) {
                                        i = R.id.btnShareVia;
                                        ImageButton imageButton8 = (ImageButton) view.findViewById(R.id.btnShareVia);
                                        if (imageButton8 != null) {
                                            i = R.id.btnShowQueueFull;
                                            ImageButton imageButton9 = (ImageButton) view.findViewById(R.id.btnShowQueueFull);
                                            if (imageButton9 != null) {
                                                i = R.id.btnTrackOptions;
                                                ImageButton imageButton10 = (ImageButton) view.findViewById(R.id.btnTrackOptions);
                                                if (imageButton10 != null) {
                                                    // btnYoutube must exist and be a LinearLayout for
                                                    // bind to succeed; the constructor receives it as
                                                    // youtubeButton.
                                                    i = R.id.btnYoutube;
                                                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.btnYoutube);
                                                    if (linearLayout != null) {
                                                        i = R.id.cardPager;
                                                        PreventTouchCard preventTouchCard = (PreventTouchCard) view.findViewById(R.id.cardPager);
                                                        if (preventTouchCard != null) {
                                                            i = R.id.fullScreenSwitchView;
                                                            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.fullScreenSwitchView);
                                                            if (linearLayout2 != null) {
                                                                i = R.id.lockScreenView;
                                                                LockScreenView lockScreenView = (LockScreenView) view.findViewById(R.id.lockScreenView);
                                                                if (lockScreenView != null) {
                                                                    i = R.id.miniPlayerView;
                                                                    MiniPlayerView miniPlayerView = (MiniPlayerView) view.findViewById(R.id.miniPlayerView);
                                                                    if (miniPlayerView != null) {
                                                                        // The root is cast only after the miniPlayerView
                                                                        // lookup succeeds, so a root of the wrong class
                                                                        // surfaces as ClassCastException only once the views
                                                                        // before it were all found.
                                                                        MousikiPlayerMotionLayout mousikiPlayerMotionLayout = (MousikiPlayerMotionLayout) view;
                                                                        i = R.id.newPager;
                                                                        HorizontalMotionPager horizontalMotionPager = (HorizontalMotionPager) view.findViewById(R.id.newPager);
                                                                        if (horizontalMotionPager != null) {
                                                                            // playbackControlsView, seekBarView and tileView are
                                                                            // required like the rest: a layout without any of
                                                                            // them makes bind throw.
                                                                            i = R.id.playbackControlsView;
                                                                            LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.playbackControlsView);
                                                                            if (linearLayout3 != null) {
                                                                                i = R.id.playerBgView;
                                                                                // The only lookup without a cast, so this step can
                                                                                // fail only with the null case.
                                                                                View findViewById = view.findViewById(R.id.playerBgView);
                                                                                if (findViewById != null) {
                                                                                    i = R.id.seekBarDuration;
                                                                                    AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) view.findViewById(R.id.seekBarDuration);
                                                                                    if (appCompatSeekBar != null) {
                                                                                        i = R.id.seekBarView;
                                                                                        LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.seekBarView);
                                                                                        if (linearLayout4 != null) {
                                                                                            i = R.id.tileView;
                                                                                            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.tileView);
                                                                                            if (relativeLayout != null) {
                                                                                                i = R.id.txtDuration;
                                                                                                TextView textView2 = (TextView) view.findViewById(R.id.txtDuration);
                                                                                                if (textView2 != null) {
                                                                                                    i = R.id.txtElapsedTime;
                                                                                                    TextView textView3 = (TextView) view.findViewById(R.id.txtElapsedTime);
                                                                                                    if (textView3 != null) {
                                                                                                        i = R.id.txtTitle;
                                                                                                        TextView textView4 = (TextView) view.findViewById(R.id.txtTitle);
                                                                                                        // txtTitle is the last check; reaching the return
                                                                                                        // means every lookup above found a view.
                                                                                                        if (textView4 != null) {
                                                                                                            // The root is passed twice, first as rootView and
                                                                                                            // again after miniPlayerView as rootLayout; keep
                                                                                                            // this argument order aligned with the constructor.
                                                                                                            return new MusicPlayerBinding(mousikiPlayerMotionLayout, textView, imageButton, imageButton2, imageButton3, imageButton4, imageButton5, imageButton6, imageButton7, imageButton8, imageButton9, imageButton10, linearLayout, preventTouchCard, linearLayout2, lockScreenView, miniPlayerView, mousikiPlayerMotionLayout, horizontalMotionPager, linearLayout3, findViewById, appCompatSeekBar, linearLayout4, relativeLayout, textView2, textView3, textView4);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id left in i into its full resource name for the
        // message; if only txtElapsedTime is missing, the message names that id, because every
        // earlier lookup succeeded and i was last set at that step.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
