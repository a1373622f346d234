// Stand-in for the Google Mobile Ads SDK's LoadAdError (that SDK is not served here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
