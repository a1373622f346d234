// Stand-in for the Google Mobile Ads SDK's NativeAd (that SDK is not served here): load() delivers,
// on the main thread, a plain ad whose texts only say that it is an ad; no network.
package com.google.android.gms.ads.nativead;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    private boolean destroyed;

    /**
     * Ignores adUnitId and request and never fails, whereas the SDK loads native ads through
     * AdLoader.
     */
    public static void load(String adUnitId, AdRequest request, OnNativeAdLoadedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd()));
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "Sponsored";
    }

    public String getCallToAction() {
        return "Open";
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
