package brarevik

import bk.d0_2
import bk.l0_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import online.raltalix.vpn.android.client.fragment.HomeFragmentIran

// Reports a failed interstitial load unless the load already finished.
class IranInterstitialTimeoutJob(
    val iranFragment: HomeFragmentIran,
    val onResult: (Boolean) -> Unit,
    val doneRef: Ref.BooleanRef,
) : suspend (d0_2) -> Unit {
    /**
     * Suspends through l0_2.a first, so the flag check only runs after that call returns or
     * resumes.
     */
    override suspend fun invoke(scope: d0_2) {
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> l0_2.a(continuation) }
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
