package brarevik

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import online.raltalix.vpn.android.client.fragment.HomeFragmentIran

// Reports a failed interstitial load unless the load already finished.
class IranInterstitialTimeoutJob(
    val iranFragment: HomeFragmentIran,
    val onResult: (Boolean) -> Unit,
    val doneRef: Ref.BooleanRef,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Waits out the load timeout (10 s) first, so the flag check only runs once it has passed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(10_000L)
        synchronized(iranFragment.lock) {
            // Whoever sets doneRef first under the lock owns the result, so the failure is
            // reported at most once.
            if (doneRef.element) return
            doneRef.element = true
            Unit
        }
        onResult(false)
    }
}
