package brarevik;

import bk.h1_2;
import bk.w1_2;

import kh.v_2;

import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

public final class WorldAdLoadCallback extends q7.b_2 {

    public final String adKey;
    public final HomeFragmentWorld worldFragment;
    public final jh.l_2<Boolean, wg.l_2> onResult;
    public final v_2 completed;
    public final h1_2 deferred;

    public WorldAdLoadCallback(
            HomeFragmentWorld fragment,
            String adKey,
            WorldAdResultListener onResult,
            v_2 completed,
            w1_2 deferred) {

        this.worldFragment = fragment;
        this.adKey = adKey;
        this.onResult = onResult;
        this.completed = completed;
        this.deferred = deferred;
    }

    @Override
    public void onAdLoaded(Object obj) {
        q7.a_2 ad = (q7.a_2) obj;
        super.onAdLoaded(ad);

        // Success and failure may both arrive; the flag under the fragment lock makes only the
        // first one complete the deferred and notify the listener.
        synchronized (worldFragment.lock) {
            if (completed.a) return;
            completed.a = true;
            deferred.E0(null);
        }

        // Done outside the lock so the result listener cannot run while it is held.
        worldFragment.adCache.put(adKey, ad);

        onResult.invoke(true);
    }

    @Override
    public void onAdFailedToLoad(c7.k_2 error) {
        super.onAdFailedToLoad(error);

        synchronized (worldFragment.lock) {
            if (completed.a) return;
            completed.a = true;
            deferred.E0(null);
        }

        // A null value records a failed load for this key.
        worldFragment.adCache.put(adKey, null);

        onResult.invoke(false);
    }
}
