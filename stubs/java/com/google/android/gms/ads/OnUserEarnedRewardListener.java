package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/* Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad network here, so no ad ever fills. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
