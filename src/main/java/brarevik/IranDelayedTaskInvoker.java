package brarevik;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;

public final class IranDelayedTaskInvoker extends Lambda implements Function1 {
    public final HomeFragmentIran iranFragment;
    public final Ref.LongRef firstTask;
    public final Ref.LongRef secondTask;

    public IranDelayedTaskInvoker(Ref.LongRef firstTask, Ref.LongRef secondTask, HomeFragmentIran homeFragmentIran) {
        super(1);
        this.iranFragment = homeFragmentIran;
        this.firstTask = firstTask;
        this.secondTask = secondTask;
    }

    @Override // jh.l_2
    public final Object invoke(Object obj) {
        // The Long argument is unused; this only triggers the main-thread work.
        Long l = (Long) obj;
        Handler handler = this.iranFragment.mainHandler;
        // With no main handler the posted work is skipped rather than run on the calling thread.
        if (handler != null) {
            // Moves both tasks onto the main thread, since the callback may arrive on another
            // thread.
            handler.post(() -> firstTask.element = iranFragment.updateTimer(secondTask.element, firstTask.element));
        }
        return Unit.INSTANCE;
    }
}
