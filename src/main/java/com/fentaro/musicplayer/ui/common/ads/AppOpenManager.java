/*
 * Shows a full-screen app-open ad when the app comes to the foreground. The constructor registers
 * for per-activity callbacks, which keep currentActivity set to the latest started or resumed
 * activity, and for process lifecycle events, whose start event runs onStart. On selected starts,
 * showAdIfAvailable shows the cached ad over currentActivity, or starts a load when no fresh ad is
 * cached or one is already on screen. Dismissing an ad clears the cache and requests the next one.
 */
package com.fentaro.musicplayer.ui.common.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fentaro.musicplayer.MusicApp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.mousiki.shared.data.config.AppConfig;

import java.util.Date;

import unnamed.OpenAd;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Supplies the start interval, read again on every process start.
     */
    private final AppConfig appConfig;
    private Activity currentActivity;
    private boolean isShowingAd;
    /**
     * Wall-clock milliseconds when appOpenAd was stored; stays 0 until the first successful load.
     */
    private long loadTime;
    private int startCount;
    private OpenAd appOpenAd;
    private OpenAd.LoadCallback loadCallback;
    private final String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public AppOpenManager(AppConfig appConfig) {
        this.appConfig = appConfig;
        // Registering here means activity tracking and start events begin as soon as the manager
        // is built, before any ad exists.
        MusicApp.Companion.get().registerActivityLifecycleCallbacks(this);
        LifecycleOwner processOwner = ProcessLifecycleOwner.get();
        processOwner.getLifecycle().addObserver(this);
    }

    private final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    // A loaded ad is only used for four hours
    private final boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    private final boolean wasLoadedWithinHours(long hours) {
        // With hours 4 the limit is 14,400,000 ms, so an ad loaded 3 h 59 min ago passes and one
        // loaded 4 h ago fails.
        return new Date().getTime() - loadTime < hours * 3600000L;
    }

    public final void loadAd() {
        // A fresh cached ad makes a new request unnecessary.
        if (isAdAvailable()) return;

        loadCallback = new OpenAd.LoadCallback() {
            @Override
            public void onLoaded(OpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                // Stamped only on success, so a failed load leaves the previous time in place.
                AppOpenManager.this.loadTime = new Date().getTime();
            }

            @Override
            public void onFailedToLoad(LoadAdError loadAdError) { }
        };

        AdRequest request = createAdRequest();
        MusicApp app = MusicApp.Companion.get();
        // 1 = portrait orientation
        OpenAd.load(app, adUnitId, request, 1, loadCallback);
    }

    public final void showAdIfAvailable() {
        // Reached when an ad is on screen or the cache is empty or stale; while an ad shows, a
        // fresh ad is still cached, so loadAd returns at once.
        if (!(!isShowingAd && isAdAvailable())) {
            loadAd();
            return;
        }

        FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
            @Override public void onAdFailedToShowFullScreenContent(AdError adError) { }
            // isShowingAd turns true only when the ad is reported as shown, not when show is
            // called.
            @Override public void onAdShowedFullScreenContent() { AppOpenManager.this.isShowingAd = true; }
            @Override
            public void onAdDismissedFullScreenContent() {
                // Must be cleared before loadAd, otherwise isAdAvailable would still see the shown
                // ad and no new request would be made.
                AppOpenManager.this.appOpenAd = null;
                AppOpenManager.this.isShowingAd = false;
                AppOpenManager.this.loadAd();
            }
        };

        if (appOpenAd != null) {
            appOpenAd.setContentCallback(fullScreenCallback);
        }

        if (appOpenAd != null) {
            appOpenAd.show(currentActivity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, even when the destroyed activity is not the one being tracked.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) { }

    // Tries to show an ad on every n-th start of the app, n taken from the config
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Keep
    public final void onStart() {
        int intervalToShown = appConfig.getAppOpenAdInterval();
        // startCount begins at 0, so the very first start tries an ad; with an interval of 3,
        // starts 0, 3, 6 try. An interval of 0 turns the ad off.
        if (intervalToShown > 0 && startCount % intervalToShown == 0) {
            showAdIfAvailable();
        }
        startCount++;
    }
}
