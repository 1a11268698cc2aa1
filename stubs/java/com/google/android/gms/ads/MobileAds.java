package com.google.android.gms.ads;

import android.content.Context;

/* Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad network here, so no ad ever fills. */
public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing; the SDK starts itself up here.
     */
    public static void initialize(Context context) {
    }
}
