/*
 * Runs until destroy(), which also closes its SOCKS listeners; each getInputStream call, unlike a
 * real Process's single stream, yields a fresh stream holding only the start line.
 */
package engine;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * STAND-IN process of a native engine (see EngineLauncher): it runs until destroy() and keeps
 * the command line and the config it was started with.
 */
public final class EngineProcess extends Process {
    public final String engine;
    public final List<String> command;
    /** The config file's text (Xray, sing-box); null for tun2socks. */
    public final String config;
    private final CountDownLatch stopped = new CountDownLatch(1);
    private final SocksRelay socks;

    EngineProcess(String engine, List<String> command, String config) {
        this.engine = engine;
        this.command = command;
        this.config = config;
        this.socks = config != null ? new SocksRelay(config) : null;
    }

    @Override
    public OutputStream getOutputStream() {
        return OutputStream.nullOutputStream();
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream((engine + " stand-in started\n").getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public InputStream getErrorStream() {
        return InputStream.nullInputStream();
    }

    @Override
    public int waitFor() throws InterruptedException {
        stopped.await();
        return 0;
    }

    @Override
    public int exitValue() {
        if (isAlive()) {
            throw new IllegalThreadStateException(engine + " is running");
        }
        return 0;
    }

    @Override
    public void destroy() {
        stopped.countDown();
        if (socks != null) {
            socks.close();
        }
    }

    @Override
    public boolean isAlive() {
        return stopped.getCount() > 0;
    }
}
