package com.google.android.gms.ads;

/* Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad network here, so no ad ever fills. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
