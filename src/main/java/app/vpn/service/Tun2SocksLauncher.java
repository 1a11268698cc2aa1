/*
 * Starts the tun2socks executable from the app's native library directory, which bridges the tun
 * interface to a local SOCKS address, and gives it the tun descriptor. Once the process is
 * running, a ProcessWaiter thread is started with this launcher, the context and the descriptor. A
 * coroutine then sends the descriptor over the socket path the process was told to use. running is
 * set before the launch and cleared again if the launch fails.
 */
package app.vpn.service;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import runner.ProcessWaiter;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;

import engine.EngineLauncher;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

public final class Tun2SocksLauncher
{
    /**
     * Returns false, with running cleared, when the process or the descriptor hand-off could not
     * be started.
     */
    public final boolean start(Context context, ParcelFileDescriptor tunDescriptor)
    {
        Intrinsics.checkNotNullParameter(context, "context");

        // Set before launching and cleared again when the launch fails.
        this.running = true;

        int port = 10808;
        int mtu = 1500;

        String libPath = new File(context.getApplicationInfo().nativeLibraryDir, "libtun2socks.so").getAbsolutePath();

        String netmask = "255.255.255.252";
        String listenAddr = "127.0.0.1";

        String interfaceAddr = "26.26.26.2";
        String logLevel = "notice";
        // The path is relative, and the process runs in getFilesDir(), so it names the same file
        // the descriptor sender below connects to.
        String socketPath = "sock_path";

        ArrayList arguments = CollectionsKt.arrayListOf(
                libPath,
                "--netif-ipaddr", interfaceAddr,
                "--netif-netmask", netmask,
                "--socks-server-addr", listenAddr + ":" + port,
                "--tunmtu", String.valueOf(mtu),
                "--sock-path", socketPath,
                "--enable-udprelay",
                "--loglevel", logLevel
        );

        // Any exception while launching clears running and is reported by returning false.
        try
        {
            ProcessBuilder proBuilder = new ProcessBuilder(arguments);

            // Merging stderr into stdout leaves a single output stream to drain.
            proBuilder.redirectErrorStream(true);

            proBuilder.directory(context.getFilesDir());

            Process proc = EngineLauncher.start(proBuilder);
            Intrinsics.checkNotNullExpressionValue(proc, "proBuilder\n             \u2026\n                .start()");
            this.process = proc;

            Thread waiter = new Thread(new ProcessWaiter(this, context, tunDescriptor, 4));
            waiter.start();

            FileDescriptor fd = tunDescriptor.getFileDescriptor();

            // The sender never suspends, and Unconfined runs it at once on this thread, so start()
            // returns only after the hand-off succeeds or all its waits, up to 6350 ms in total,
            // have passed.
            Function2 block = new SocketFdSender(new File(context.getFilesDir(), "sock_path").getAbsolutePath(), fd, null);

            // Unconfined is itself a ContinuationInterceptor, so launch adds no Dispatchers.Default.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT, block);
            return true;
        }
        catch (Exception exception)
        {
            this.running = false;
            return false;
        }
    }

    public Process process;
    public boolean running = true;
}
