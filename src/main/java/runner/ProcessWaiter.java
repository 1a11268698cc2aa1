package runner;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import app.vpn.service.Tun2SocksLauncher;

/**
 * Waits for the tun2socks process to exit and starts it again while its launcher is still
 * running (kind 4).
 */
public final class ProcessWaiter implements Runnable {
    private final Object target;
    private final Context context;
    private final ParcelFileDescriptor descriptor;
    private final int kind;

    public ProcessWaiter(Object target, Context context, ParcelFileDescriptor descriptor, int kind) {
        this.target = target;
        this.context = context;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target has to be a Tun2SocksLauncher; anything else fails this cast.
        Tun2SocksLauncher launcher = (Tun2SocksLauncher) target;
        Process process = launcher.process;
        // The launcher has no process, so there is nothing to wait for and nothing is restarted.
        if (process == null) {
            return;
        }
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            // An interrupt ends the watch without a restart.
            return;
        }
        // Cleared by the service before it kills the process, so a deliberate stop is not undone.
        if (launcher.running) {
            // The restart uses the same context and descriptor, so the new process gets the same
            // tun interface.
            launcher.start(context, descriptor);
        }
    }
}
