package brarevik;

import android.os.Handler;

import kh.w_2;

import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;

public final class IranDelayedTaskInvoker extends kh.j_2 implements jh.l_2 {
    public final HomeFragmentIran iranFragment;
    public final w_2 firstTask;
    public final w_2 secondTask;

    public IranDelayedTaskInvoker(w_2 firstTask, w_2 secondTask, HomeFragmentIran homeFragmentIran) {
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
            handler.post(new f2.k_2(this.firstTask, this.iranFragment, this.secondTask, 2));
        }
        return wg.l_2.a;
    }
}
