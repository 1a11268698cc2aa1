/*
 * Reacts to the outcome of a rewarded ad load on the Iran home fragment. Both outcomes clear
 * showIndicator. If the fragment still has an activity, the loading view is hidden, and then
 * either an error message is logged or the ad is shown. The ad's reward callback writes false to
 * the session-limit key in the VpnPreferences MMKV store.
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

import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;

public final class IranRewardedAdCallback extends RewardedAdLoadCallback {
    public final HomeFragmentIran iranFragment;

    public IranRewardedAdCallback(HomeFragmentIran iranFragment) {
        this.iranFragment = iranFragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // The flag is cleared before the activity check, so it is reset even when the fragment is
        // detached and the view is left alone.
        this.iranFragment.showIndicator = false;
        if (this.iranFragment.getActivity() != null) {
            FragmentHomeWorldBinding fragmentHomeWorldBinding = this.iranFragment.binding;
           // binding is a late-initialised property, so reading it before it is assigned throws
           // the uninitialised-property exception. The throw null only tells the compiler that
           // control does not continue.
           if (fragmentHomeWorldBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Invisible rather than gone, so the loading view keeps its layout space.
            fragmentHomeWorldBinding.loadingView.setVisibility(View.INVISIBLE);
            this.iranFragment.logMessage("Can not load advertisement.Please try again");
        }
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        this.iranFragment.showIndicator = false;
        // The activity is read once and reused for show, so the null check and the call see the
        // same object. Without an activity, the loaded ad is never shown.
        FragmentActivity activity = this.iranFragment.getActivity();
        if (activity != null) {
            FragmentHomeWorldBinding fragmentHomeWorldBinding = this.iranFragment.binding;
            if (fragmentHomeWorldBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentHomeWorldBinding.loadingView.setVisibility(View.INVISIBLE);
            // The reward lifts the one-hour session limit of this connection.
            rewardedAd.show(activity, reward -> VpnPreferences.getMmkv().encode(VpnPreferences.KEY_SESSION_LIMIT, false));
        }
    }
}
