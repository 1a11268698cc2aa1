package brarevik;

import android.os.Handler;

import kh.w_2;

import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

public final class WorldDelayedTaskInvoker
        extends kh.j_2 implements jh.l_2 {

    public final HomeFragmentWorld worldFragment;
    public final w_2 firstTask;
    public final w_2 secondTask;

    public WorldDelayedTaskInvoker(
            w_2 firstTask,
            w_2 secondTask,
            HomeFragmentWorld homeFragmentWorld
    ) {
        super(1);
        this.worldFragment = homeFragmentWorld;
        this.firstTask = firstTask;
        this.secondTask = secondTask;
    }

    @Override
    public Object invoke(Object obj) {

        // The Long argument is unused; it only triggers the work.
        Long l = (Long) obj;

        Handler handler =
                worldFragment.mainHandler;

        // With no main handler nothing runs, rather than running on the caller's thread.
        if (handler != null) {

            // Both tasks and the fragment are handed to one runnable posted to the main thread, so
            // they run there in a single step.
            handler.post(
                    new androidx.emoji2.text.g_2(
                            firstTask,
                            worldFragment,
                            secondTask,
                            3
                    )
            );
        }

        return wg.l_2.a;
    }
}
