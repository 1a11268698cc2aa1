/*
 * Turns each timer tick from the world home fragment into a main-thread update. The posted
 * runnable calls updateTimer with the session start and the current elapsed count, then stores the
 * result back as the elapsed count.
 */
package brarevik;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

public final class WorldTimerTick
        extends Lambda implements Function1 {

    public final HomeFragmentWorld worldFragment;
    /**
     * Both values are Ref boxes, so the runnable can write the new count back and the next tick
     * reads it.
     */
    public final Ref.LongRef elapsedTicks;
    public final Ref.LongRef sessionStart;

    public WorldTimerTick(
            Ref.LongRef elapsedTicks,
            Ref.LongRef sessionStart,
            HomeFragmentWorld homeFragmentWorld
    ) {
        super(1);
        this.worldFragment = homeFragmentWorld;
        this.elapsedTicks = elapsedTicks;
        this.sessionStart = sessionStart;
    }

    @Override
    public Object invoke(Object obj) {

        Long l = (Long) obj;

        Handler handler =
                worldFragment.handler;

        // If handler is null, the tick is skipped and elapsedTicks is left unchanged.
        if (handler != null) {

            // Both counters and the fragment are handed to one runnable posted to the main thread, so
            // they run there in a single step.
            handler.post(() ->
                    elapsedTicks.element = worldFragment.updateTimer(sessionStart.element, elapsedTicks.element));
        }

        return Unit.INSTANCE;
    }
}
