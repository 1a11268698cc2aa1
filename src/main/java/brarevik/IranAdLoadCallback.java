/*
 * Settles a single interstitial ad load for the Iran home fragment. The first load callback to
 * find the shared completed flag unset claims it under the fragment's lock and cancels the shared
 * Job. It then stores the ad, or null on failure, in the fragment's adCache under adKey and
 * reports true or false through onResult.
 */
package brarevik;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Ref;

import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;

public final class IranAdLoadCallback extends InterstitialAdLoadCallback {
    public final String adKey;
    public final HomeFragmentIran iranFragment;
    public final Function1<Boolean, Unit> onResult;
    /**
     * This flag is shared with the code that built this callback. Once it is true, every later
     * callback returns without touching the cache or calling onResult.
     */
    public final Ref.BooleanRef completed;
    public final Job deferred;

    public IranAdLoadCallback(HomeFragmentIran fragment, String key,
                              Function1<Boolean, Unit> onResult,
                              Ref.BooleanRef completed, Job deferred) {
        this.iranFragment = fragment;
        this.adKey = key;
        this.onResult = onResult;
        this.completed = completed;
        this.deferred = deferred;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        super.onAdLoaded(ad);
        // The test and the set happen inside one synchronized block, so two completers racing on
        // the same flag cannot both get past it.
        synchronized (iranFragment.lock) {
            if (completed.element) return;
            completed.element = true;
            deferred.cancel((CancellationException) null);
        }
        iranFragment.adCache.put(adKey, ad);
        onResult.invoke(true);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        synchronized (iranFragment.lock) {
            if (completed.element) return;
            completed.element = true;
            deferred.cancel((CancellationException) null);
        }
        iranFragment.adCache.put(adKey, null);
        onResult.invoke(false);
    }
}
