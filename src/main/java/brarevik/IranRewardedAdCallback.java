package brarevik;

import androidx.fragment.app.FragmentActivity;

import databinding.FragmentHomeWorldBinding;

import gd.b0_2;

import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;

public final class IranRewardedAdCallback extends y7.d_2 {
    public final HomeFragmentIran iranFragment;

    public IranRewardedAdCallback(HomeFragmentIran iranFragment) {
        this.iranFragment = iranFragment;
    }

    @Override
    public void onAdFailedToLoad(c7.k_2 loadAdError) {
        kh.i_2.e(loadAdError, "loadAdError");
        // Cleared on both outcomes so the indicator never stays set after a response.
        this.iranFragment.showIndicator = false;
        // Without an activity the view may be gone, so the UI update and message are skipped.
        if (this.iranFragment.getActivity() != null) {
            FragmentHomeWorldBinding fragmentHomeWorldBinding = this.iranFragment.binding;
           if (fragmentHomeWorldBinding == null) {
                // Reports the missing binding by name; the throw that follows is never reached.
                kh.i_2.j("binding");
                throw null;
            }
            // 4 is View.INVISIBLE, so the loading view keeps its layout space.
            fragmentHomeWorldBinding.loadingView.setVisibility(4);
            this.iranFragment.logMessage("Can not load advertisement.Please try again");
        }
    }

    @Override
    public void onAdLoaded(Object obj) {
        y7.c_2 rewardedAd = (y7.c_2) obj;
        kh.i_2.e(rewardedAd, "rewardedAd");
        this.iranFragment.showIndicator = false;
        FragmentActivity activity = this.iranFragment.getActivity();
        // The ad is shown only while an activity is attached; otherwise it is dropped.
        if (activity != null) {
            FragmentHomeWorldBinding fragmentHomeWorldBinding = this.iranFragment.binding;
            if (fragmentHomeWorldBinding == null) {
               kh.i_2.j("binding");
                throw null;
            }
            fragmentHomeWorldBinding.loadingView.setVisibility(4);
            rewardedAd.show(activity, new b0_2(13));
        }
    }
}
