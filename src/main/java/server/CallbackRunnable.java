package server;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Posted when an interstitial fails to show: tells the caller false. */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Function1<? super Boolean, Unit> callback;

    public CallbackRunnable(int kind, Function1<? super Boolean, Unit> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.invoke(false);
    }
}
