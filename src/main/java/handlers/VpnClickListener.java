package handlers;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import brarevik.IranRewardedAdCallback;
import brarevik.WorldRewardedAdCallback;

import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;
import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

/**
 * Tap on the home screen's session countdown (kind 7: HomeFragmentIran, else HomeFragmentWorld):
 * loads a rewarded ad; its callbacks hide the loading view again and show the ad, whose reward
 * lifts the one-hour limit.
 */
public final class VpnClickListener implements View.OnClickListener {
    /**
     * Cast by kind in onClick: kind 7 needs a HomeFragmentIran and any other kind a
     * HomeFragmentWorld, else a ClassCastException.
     */
    public final Object target;
    public final int kind;

    public VpnClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AdRequest request = new AdRequest.Builder().build();
        if (kind == 7) {
            HomeFragmentIran fragment = (HomeFragmentIran) target;
            // The flag and loading view are set before the request goes out, since the callback
            // may clear them as soon as the load ends.
            fragment.showIndicator = true;
            fragment.binding.loadingView.setVisibility(View.VISIBLE);
            RewardedAd.load(fragment.requireContext(), "ca-app-pub-0000000000000000/0000000000", request,
                    new IranRewardedAdCallback(fragment));
        } else {
            HomeFragmentWorld fragment = (HomeFragmentWorld) target;
            fragment.progressVisible = true;
            fragment.binding.loadingView.setVisibility(View.VISIBLE);
            RewardedAd.load(fragment.requireContext(), "ca-app-pub-0000000000000000/0000000000", request,
                    new WorldRewardedAdCallback(fragment));
        }
    }
}
