package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/* Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad network here, so no ad ever fills. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
