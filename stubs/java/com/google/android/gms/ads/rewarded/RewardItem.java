package com.google.android.gms.ads.rewarded;

/* Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad network here, so no ad ever fills. */
public interface RewardItem {
    int getAmount();

    String getType();
}
