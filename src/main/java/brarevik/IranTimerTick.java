/*
 * Forwards each timer tick of the Iran home fragment to the main thread. There, updateTimer
 * receives the session start and the current elapsed count, and its return value becomes the new
 * elapsed count.
 */
package brarevik;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;

public final class IranTimerTick extends Lambda implements Function1 {
    public final HomeFragmentIran iranFragment;
    /**
     * The counters are Ref boxes shared with the creator, so the value written back is read by the
     * next tick.
     */
    public final Ref.LongRef elapsedTicks;
    public final Ref.LongRef sessionStart;

    public IranTimerTick(Ref.LongRef elapsedTicks, Ref.LongRef sessionStart, HomeFragmentIran homeFragmentIran) {
        super(1);
        this.iranFragment = homeFragmentIran;
        this.elapsedTicks = elapsedTicks;
        this.sessionStart = sessionStart;
    }

    @Override
    public final Object invoke(Object obj) {
        Long l = (Long) obj;
        Handler handler = this.iranFragment.mainHandler;
        // When mainHandler is null, the tick is dropped and elapsedTicks keeps its old value.
        if (handler != null) {
            // Moves the timer update onto the main thread, since the callback may arrive on another
            // thread.
            handler.post(() -> elapsedTicks.element = iranFragment.updateTimer(sessionStart.element, elapsedTicks.element));
        }
        return Unit.INSTANCE;
    }
}
