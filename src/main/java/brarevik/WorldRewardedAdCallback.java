/*
 * Handles both outcomes of a rewarded ad load for the world home fragment. Each outcome first
 * clears progressVisible. When the fragment still has an activity, the loading view is made
 * invisible, and then either the failure text is logged or the ad is shown on that activity. The
 * ad's reward handler writes false to the session-limit key in the VpnPreferences MMKV store.
 */
package brarevik;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import databinding.FragmentHomeWorldBinding;

import app.vpn.service.VpnPreferences;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

public final class WorldRewardedAdCallback extends RewardedAdLoadCallback {
    public final HomeFragmentWorld worldFragment;

    public WorldRewardedAdCallback(HomeFragmentWorld fragment) {
        this.worldFragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");

        // The flag is reset before the activity check, so even a detached fragment does not keep
        // it set.
        worldFragment.progressVisible = false;

        if (worldFragment.getActivity() != null) {

            FragmentHomeWorldBinding binding =
                    worldFragment.binding;

            // A binding that was never assigned throws the Kotlin uninitialised-property
            // exception; throw null only marks the path as ending there.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.loadingView.setVisibility(View.INVISIBLE);

            worldFragment.logMessage(
                    "Can not load advertisement.Please try again"
            );
        }
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");

        worldFragment.progressVisible = false;

        // Without an activity, the loaded ad is never shown and no reward handler is registered.
        FragmentActivity activity = worldFragment.getActivity();

        if (activity != null) {

            FragmentHomeWorldBinding binding =
                    worldFragment.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.loadingView.setVisibility(View.INVISIBLE);

            // The reward lifts the one-hour session limit of this connection.
            rewardedAd.show(
                    activity,
                    reward -> VpnPreferences.getMmkv().encode(VpnPreferences.KEY_SESSION_LIMIT, false)
            );
        }
    }
}
