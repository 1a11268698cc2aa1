package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/* Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad network here, so no ad ever fills. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
