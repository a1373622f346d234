/*
 * Binds the views of an already-inflated track options layout, looking each one up by id once so
 * callers reach them as fields. bind() does not inflate: the caller passes a root inflated from
 * the matching layout. The constructor resolves all ten views at once, so bind() fails rather than
 * leaving any field null.
 */
package com.fentaro.musicplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAdView;

import stream.freemusicplayer.youtube.music.app.R;
import unnamed.ViewBinding;

/** View binding for the track options sheet (fragment_track_options). */
public final class FragmentTrackOptionsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final NativeAdView adView;
    public final ImageView favIcon;
    public final TextView favLabel;
    public final ImageView imgTrack;
    public final TextView txtTrackTitle;
    public final View shareVia;
    public final View favController;
    public final View viewAddToQuee;
    public final View viewAddToPlaylist;
    public final View viewRemoveFromCurrentPlaylist;

    private FragmentTrackOptionsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Lookups run in field order, so the first id missing from the layout is the one named in
        // the exception.
        adView = find(rootView, R.id.adView);
        favIcon = find(rootView, R.id.favIcon);
        favLabel = find(rootView, R.id.favLabel);
        imgTrack = find(rootView, R.id.imgTrack);
        txtTrackTitle = find(rootView, R.id.txtTrackTitle);
        shareVia = find(rootView, R.id.shareVia);
        favController = find(rootView, R.id.favController);
        viewAddToQuee = find(rootView, R.id.viewAddToQuee);
        viewAddToPlaylist = find(rootView, R.id.viewAddToPlaylist);
        viewRemoveFromCurrentPlaylist = find(rootView, R.id.viewRemoveFromCurrentPlaylist);
    }

    /**
     * T is inferred from the field being assigned. A view of another type throws
     * ClassCastException at that assignment; a missing view throws NullPointerException carrying
     * the id's resource name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrackOptionsBinding bind(@NonNull View rootView) {
        return new FragmentTrackOptionsBinding(rootView);
    }
}
