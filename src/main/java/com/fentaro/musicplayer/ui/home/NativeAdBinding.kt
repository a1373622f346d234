/*
 * Copies the ad's headline, body and call-to-action into those asset views of the ad view that are
 * TextViews, skipping any that are absent. It then hands the ad to the view and shows it.
 */
package com.fentaro.musicplayer.ui.home

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** Shows this ad's texts in the asset views registered on [adView], and the ad view itself. */
fun NativeAd.bindNativeAd(adView: NativeAdView) {
    (adView.headlineView as? TextView)?.text = headline
    (adView.bodyView as? TextView)?.text = body
    (adView.callToActionView as? TextView)?.text = callToAction
    adView.setNativeAd(this)
    adView.visibility = View.VISIBLE
}
