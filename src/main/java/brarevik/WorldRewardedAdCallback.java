package brarevik;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import databinding.FragmentHomeWorldBinding;

import gd.p_2;

import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

public final class WorldRewardedAdCallback extends y7.d_2 {
    public final HomeFragmentWorld worldFragment;

    public WorldRewardedAdCallback(HomeFragmentWorld fragment) {
        this.worldFragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(c7.k_2 loadAdError) {
        kh.i_2.e(loadAdError, "loadAdError");

        // Reset on both outcomes so another ad load can start later.
        worldFragment.adLoading = false;

        // Skips UI work when the fragment has no activity, since the views may be gone.
        if (worldFragment.getActivity() != null) {

            FragmentHomeWorldBinding binding =
                    worldFragment.binding;

            if (binding == null) {
                // Reports the missing binding by name; the following throw is never reached.
                kh.i_2.j("binding");
                throw null;
            }

            binding.loadingView.setVisibility(View.INVISIBLE);

            worldFragment.logMessage(
                    "Can not load advertisement.Please try again"
            );
        }
    }

    @Override
    public void onAdLoaded(Object obj) {
        y7.c_2 rewardedAd = (y7.c_2) obj;
        kh.i_2.e(rewardedAd, "rewardedAd");

        worldFragment.adLoading = false;

        FragmentActivity activity = worldFragment.getActivity();

        // The rewarded ad needs an activity to show; without one it is discarded.
        if (activity != null) {

            FragmentHomeWorldBinding binding =
                    worldFragment.binding;

            if (binding == null) {
                kh.i_2.j("binding");
                throw null;
            }

            binding.loadingView.setVisibility(View.INVISIBLE);

            rewardedAd.show(
                    activity,
                    new p_2(15)
            );
        }
    }
}
