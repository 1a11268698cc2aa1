package com.google.android.gms.ads;

/* Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad network here, so no ad ever fills. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }
}
