/*
 * Sends a file descriptor to another process over a Unix-domain socket at a filesystem path, and
 * runs as a coroutine body. Each attempt waits, then connects, attaches the descriptor and writes
 * one byte. Failed attempts are retried with doubling delays until the attempts run out, and then
 * the coroutine gives up without an error. create copies the path and descriptor into a fresh
 * instance each time the coroutine starts.
 */
package app.vpn.service;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.io.FileDescriptor;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

@DebugMetadata(c = "online.raltalix.vpn.android.client.service.Tun2SocksRunner$sendFd$1", f = "Tun2SocksRunner.kt", l = {}, m = "invokeSuspend")
public final class SocketFdSender extends SuspendLambda implements Function2<Object, Object, Object>
{
    public SocketFdSender(String path, FileDescriptor descriptor, Continuation continuation)
    {
        super(2, continuation);

        this.path = path;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invokeSuspend(Object $result)
    {
        ResultKt.throwOnFailure($result);
        int i = 0;
        while (true) {
            try {
                // The delay is 50 << i, which gives 50, 100, 200, 400, 800, 1600 and 3200 ms for i
                // from 0 to 6, so there are seven attempts and even the first one waits 50 ms.
                Thread.sleep(50L << i);
                LocalSocket socket = new LocalSocket();
                try {
                    socket.connect(new LocalSocketAddress(path, LocalSocketAddress.Namespace.FILESYSTEM));
                    socket.setFileDescriptorsForSend(new FileDescriptor[]{descriptor});
                    // Attached descriptors go out with the next write, so one byte must be written
                    // for the descriptor to be sent.
                    socket.getOutputStream().write(42);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        // closeFinally closes the socket and attaches any close failure to th, and
                        // then the error is rethrown to the retry handler.
                        CloseableKt.closeFinally(socket, th);
                        throw th2;
                    }
                }
                CloseableKt.closeFinally(socket, null);
                return Unit.INSTANCE;
            } catch (Exception e) {
                if (i <= 5) {
                    i++;
                } else {
                    // After the seventh failure the coroutine ends normally, so the failed
                    // hand-off is not reported to the launcher.
                    return Unit.INSTANCE;
                }
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation)
    {
        return new SocketFdSender(this.path, this.descriptor, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        return ((SocketFdSender) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    public final String path;
    public final FileDescriptor descriptor;
}
