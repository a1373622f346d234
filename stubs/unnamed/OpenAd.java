// Stand-in for the Google Mobile Ads SDK's app-open ad (AppOpenAd; that SDK is not served here).
// No network: load() delivers a plain ad on the main thread; show() reports the ad shown and then
// dismissed through the content callback, so the app's own ad rules run.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class OpenAd {
    /** How many times an app-open ad was shown in this process. */
    public static int shownCount;

    private FullScreenContentCallback contentCallback;

    public abstract static class LoadCallback {
        public abstract void onLoaded(OpenAd ad);

        public abstract void onFailedToLoad(LoadAdError loadAdError);
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(new OpenAd()));
    }

    public void setContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    /**
     * Both callbacks run before show() returns, whereas the SDK reports dismissal only once the
     * user closes the ad.
     */
    public void show(Activity activity) {
        shownCount++;
        if (contentCallback != null) {
            contentCallback.onAdShowedFullScreenContent();
            contentCallback.onAdDismissedFullScreenContent();
        }
    }
}
