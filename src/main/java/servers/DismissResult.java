package servers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Posted when a shown interstitial is dismissed: tells the caller true (the ad was shown). */
public final class DismissResult implements Runnable {
    public final int kind;
    public final Function1<? super Boolean, Unit> callback;

    public DismissResult(int kind, Function1<? super Boolean, Unit> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Always true here; FailureResult reports the other case. Each run invokes the callback
        // once.
        callback.invoke(true);
    }
}
