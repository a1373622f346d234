/*
 * Binds a LinearLayout root holding a banner AdView and an AutoRefreshRecyclerView: bind looks up
 * both children by id and returns typed references, or throws naming the first missing view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.fentaro.musicplayer.utils.AutoRefreshRecyclerView;
import com.google.android.gms.ads.AdView;

import stream.freemusicplayer.youtube.music.app.R;

public final class BannerRecyclerBinding implements ViewBinding {
    public final AdView bannerAdView;
    public final LinearLayout rootLayout;
    public final AutoRefreshRecyclerView recyclerView;

    private BannerRecyclerBinding(LinearLayout rootView, AdView bannerAdView, LinearLayout linearLayout, AutoRefreshRecyclerView recyclerView) {
        this.bannerAdView = bannerAdView;
        this.rootLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static BannerRecyclerBinding bind(View view) {
        // i holds the id reported on failure; it switches to recyclerView only when the ad view
        // was found and the list was not, so the message names whichever lookup failed.
        int i = R.id.bannerAdView;
        AdView adView = (AdView) view.findViewById(R.id.bannerAdView);
        if (adView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            AutoRefreshRecyclerView autoRefreshRecyclerView = (AutoRefreshRecyclerView) view.findViewById(R.id.recyclerView);
            if (autoRefreshRecyclerView != null) {
                return new BannerRecyclerBinding(linearLayout, adView, linearLayout, autoRefreshRecyclerView);
            }
            i = R.id.recyclerView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
