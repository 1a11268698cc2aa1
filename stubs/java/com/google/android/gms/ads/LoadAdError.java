package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/* Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad network here, so no ad ever fills. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Reports the ad network's "no fill" answer, later on the main thread as the SDK does. */
    public static void noFill(java.util.function.Consumer<LoadAdError> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
            callback.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }
}
