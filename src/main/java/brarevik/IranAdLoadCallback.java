package brarevik;

import bk.h1_2;
import bk.w1_2;

import kh.v_2;

import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;

public final class IranAdLoadCallback extends q7.b_2 {
    public final String adKey;
    public final HomeFragmentIran iranFragment;
    public final jh.l_2<Boolean, wg.l_2> onResult;
    public final v_2 completed;
    public final h1_2 deferred;

    public IranAdLoadCallback(HomeFragmentIran fragment, String key,
                              IranAdResultListener onResult,
                              v_2 completed, w1_2 deferred) {
        this.iranFragment = fragment;
        this.adKey = key;
        this.onResult = onResult;
        this.completed = completed;
        this.deferred = deferred;
    }

    @Override
    public void onAdLoaded(Object obj) {
        q7.a_2 ad = (q7.a_2) obj;
        super.onAdLoaded(ad);
        // Load success and failure race to finish once; the shared flag under the fragment lock
        // lets only the first callback complete the deferred and report.
        synchronized (iranFragment.lock) {
            if (completed.a) return;
            completed.a = true;
            deferred.E0(null);
        }
        // Cached and reported outside the lock, so the listener never runs while the lock is held.
        iranFragment.adCache.put(adKey, ad);
        onResult.invoke(true);
    }

    @Override
    public void onAdFailedToLoad(c7.k_2 error) {
        super.onAdFailedToLoad(error);
        synchronized (iranFragment.lock) {
            if (completed.a) return;
            completed.a = true;
            deferred.E0(null);
        }
        // A null entry records that loading this key failed.
        iranFragment.adCache.put(adKey, null);
        onResult.invoke(false);
    }
}
