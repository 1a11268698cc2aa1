/*
 * Settles one interstitial ad load for the world home fragment. The first callback to find the
 * shared completed flag unset claims it under the fragment's lock and cancels the shared Job. It
 * then caches the ad, or null on failure, under adKey in adCache and reports true or false through
 * onResult.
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

import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

public final class WorldAdLoadCallback extends InterstitialAdLoadCallback {

    public final String adKey;
    public final HomeFragmentWorld worldFragment;
    public final Function1<Boolean, Unit> onResult;
    public final Ref.BooleanRef completed;
    public final Job deferred;

    public WorldAdLoadCallback(
            HomeFragmentWorld fragment,
            String adKey,
            Function1<Boolean, Unit> onResult,
            Ref.BooleanRef completed,
            Job deferred) {

        this.worldFragment = fragment;
        this.adKey = adKey;
        this.onResult = onResult;
        this.completed = completed;
        this.deferred = deferred;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        super.onAdLoaded(ad);

        // The check and the set stay inside one synchronized block, so two completers sharing this
        // flag cannot both get past it. The cache write and onResult run outside the lock.
        synchronized (worldFragment.lock) {
            if (completed.element) return;
            completed.element = true;
            deferred.cancel((CancellationException) null);
        }

        worldFragment.adCache.put(adKey, ad);

        onResult.invoke(true);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);

        synchronized (worldFragment.lock) {
            if (completed.element) return;
            completed.element = true;
            deferred.cancel((CancellationException) null);
        }

        // A failure still writes an entry for adKey, with null as its value.
        worldFragment.adCache.put(adKey, null);

        onResult.invoke(false);
    }
}
