package servers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Posted when an interstitial fails to show (both home screens): tells the caller false. */
public final class FailureResult implements Runnable {
    public final int kind;
    public final Function1<? super Boolean, Unit> callback;

    public FailureResult(int kind, Function1<? super Boolean, Unit> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Always false here. Each run invokes the callback once, so post it once per failure.
        callback.invoke(false);
    }
}
