/*
 * SpeedTestRunner.run is the entry point: on its own thread it waits for the activity's SpeedTask,
 * measures latency with ping, then calls download and upload in turn. Each transfer pushes
 * throttled rate readings through a SpeedListener. Every reading reaches the UI by a post to a
 * main-looper Handler, where show writes it into a label and a RotateAnimation turns the gauge.
 * The gauge turns from the previous angle to the new one, and both angles are kept in
 * SpeedTestActivity's static lowThreshold and highThreshold. An IOException anywhere in the
 * sequence becomes NaN readings and a "Test failed" status; an interrupt ends the run without
 * posting the final status.
 */
package online.raltalix.vpn.android.client.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;

import online.raltalix.vpn.android.client.App;
import online.raltalix.vpn.android.client.PostedAction;
import speed.SpeedTask;
import speedtest.SpeedSample;

/**
 * The speed test behind {@link SpeedTestActivity}'s start button: latency against the endpoint's
 * /generate_204, then a timed download from /speedtest/download and a timed upload to
 * /speedtest/upload, with the readings posted to the fragment's labels on the main thread.
 */
public final class Speed {
    /**
     * Number of probe requests ping makes; only the fastest one counts.
     */
    static final int PINGS = 3;
    /**
     * Size of both the requested download and the upload body; 8,000,000 bytes is 64 megabits, so
     * a transfer taking one second reads 64 Mbps.
     */
    static final int TRANSFER_BYTES = 8_000_000;
    /**
     * Set as both connect and read timeout on each connection; a stall longer than this throws an
     * IOException, so the run reports failure.
     */
    static final int TIMEOUT_MS = 5000;
    /**
     * Minimum gap between in-flight readings, 250 ms, so at most about four per second are posted
     * to the UI.
     */
    static final long SAMPLE_NANOS = 250_000_000L;

    private Speed() {
    }

    /** Shows the readings of one transfer on one label and on the gauge. */
    public static final class SpeedListener {
        public final SpeedTestActivity activity;
        public final TextView speedText;
        final Handler handler;

        public SpeedListener(SpeedTestActivity activity, TextView speedText, Handler handler) {
            this.activity = activity;
            this.speedText = speedText;
            this.handler = handler;
        }

        /**
         * Posts two tasks to the main thread in order: the label update, then the gauge turn. The
         * thresholds are static, so the gauge carries on from the last reading of either listener,
         * e.g. the first upload reading starts from the final download angle.
         */
        void onSample(SpeedSample sample) {
            handler.post(() -> show(this, sample));
            handler.post(() -> {
                // The previous target angle becomes this sweep's start, so successive readings
                // move the needle on from where it stopped.
                SpeedTestActivity.lowThreshold = SpeedTestActivity.highThreshold;
                SpeedTestActivity.highThreshold = SpeedTestActivity.speedToAngle(sample.rate);
                RotateAnimation turn = new RotateAnimation(SpeedTestActivity.lowThreshold,
                        SpeedTestActivity.highThreshold, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                turn.setDuration(200);
                // fillAfter keeps the needle at the end angle once the 200 ms sweep is over;
                // without it the view returns to its unrotated state.
                turn.setFillAfter(true);
                activity.barImage.startAnimation(turn);
            });
        }

        /** Writes the sample rate in Mbps to the listener's label (the merged runnable's kind 9). */
        static void show(Object target, Object argument) {
            Speed.SpeedListener speedListener = (Speed.SpeedListener) target;
            SpeedSample sample = (SpeedSample) argument;
            TextView textView = speedListener.speedText;
            StringBuilder sb = new StringBuilder();
            NumberFormat numberFormat = speedListener.activity.speedFormat;
            double speed = 0.0d;
            BigDecimal decimal;
            try {
                // new BigDecimal(double) throws NumberFormatException for NaN or an infinite rate;
                // the catch then shows the default 0.0, which is how a failed transfer reaches the
                // label.
                decimal = new BigDecimal(sample.rate);
            } catch (Exception unused2) {
                textView.setText(sb.append(numberFormat.format(speed)).append(" Mbps").toString());
                return;
            }
            // Rounds to two decimals, half up, e.g. 41.237 becomes 41.24, before the activity's
            // format is applied.
            speed = decimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
            textView.setText(sb.append(numberFormat.format(speed)).append(" Mbps").toString());
            return;
        }
    }

    /** Target of PostedAction case 17, which shows "Running" on the owner's start button. */
    public static final class StatusUpdater {
        public final SpeedTestActivity owner;

        public StatusUpdater(SpeedTestActivity owner) {
            this.owner = owner;
        }
    }

    /** One run of the test; the start button (ActionClickListener kind 2) starts it on a thread. */
    public static final class SpeedTestRunner implements Runnable {
        private final SpeedTestActivity activity;

        public SpeedTestRunner(SpeedTestActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // One main-looper Handler shared by both listeners and the final status post, so all
            // UI work runs in the order it was posted.
            Handler handler = new Handler(Looper.getMainLooper());
            SpeedListener download = new SpeedListener(activity, activity.downloadText, handler);
            SpeedListener upload = new SpeedListener(activity, activity.uploadText, handler);
            double ping;
            try {
                SpeedTask task = activity.speedTask;
                // Blocks until the SpeedTask thread has finished; an interrupt while waiting
                // throws InterruptedException and ends the run silently.
                task.join();
                // baseUrl stays null when preparing the endpoint failed, which is handled the same
                // way as a network failure.
                if (task.baseUrl == null) {
                    throw new IOException("no speed test endpoint");
                }
                // Latency is measured before any transfer loads the link; the running status is
                // posted only after ping succeeds.
                ping = ping(task.baseUrl);
                handler.post(new PostedAction(new StatusUpdater(activity), 17));
                // Each transfer returns its whole-run average, posted as a last reading after the
                // throttled ones; download finishes before upload begins.
                download.onSample(new SpeedSample(download(task.baseUrl, download)));
                upload.onSample(new SpeedSample(upload(task.baseUrl, upload)));
            } catch (InterruptedException e) {
                return;
            } catch (IOException e) {
                // An interrupt during a transfer arrives here as the IOException thrown by sample
                // or by the interrupted I/O; checking the flag keeps a cancelled run from showing
                // "Test failed".
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                App.Logger.log("speed test failed: " + e);
                // A rate that is no number shows as 0 Mbps.
                download.onSample(new SpeedSample(Double.NaN));
                upload.onSample(new SpeedSample(Double.NaN));
                // A negative ping marks failure for the status post below.
                ping = -1;
            }
            // Copy for the lambda, since ping is assigned in two branches.
            double latency = ping;
            handler.post(() -> {
                String status = latency < 0 ? "Test failed"
                        : "Ping " + activity.speedFormat.format(latency) + " ms";
                if (latency < 0) {
                    // The next start prepares the endpoint again.
                    activity.speedTask = null;
                }
                activity.startButton.setText(status);
                activity.startButton.setEnabled(true);
                // The label texts are read inside this post, which runs after every reading posted
                // earlier on the same Handler, so the holder gets the final values.
                if (activity.resultHolder != null) {
                    activity.resultHolder.statusText = status;
                    activity.resultHolder.downloadValue = activity.downloadText.getText().toString();
                    activity.resultHolder.uploadValue = activity.uploadText.getText().toString();
                }
            });
        }
    }

    static HttpURLConnection open(String url) throws IOException {
        // Each request gets a new connection with the timeouts set and caching off, so a cached
        // reply cannot shorten a measurement.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        return connection;
    }

    /** Shortest time in ms of a few probe requests, each on a new connection. */
    static double ping(String baseUrl) throws IOException {
        long best = Long.MAX_VALUE;
        for (int i = 0; i < PINGS; i++) {
            HttpURLConnection connection = open(baseUrl + "/generate_204");
            // The clock starts before getResponseCode, which connects, sends the request and waits
            // for the status line, so each probe includes connection setup.
            long start = System.nanoTime();
            try {
                int code = connection.getResponseCode();
                // The time is kept before the status check, but a reply other than 204 still
                // aborts the whole measurement.
                best = Math.min(best, System.nanoTime() - start);
                if (code != HttpURLConnection.HTTP_NO_CONTENT) {
                    throw new IOException("ping: HTTP " + code);
                }
            } finally {
                connection.disconnect();
            }
        }
        // Nanoseconds to milliseconds, e.g. 23,400,000 ns gives 23.4 ms.
        return best / 1e6;
    }

    static double mbps(long bytes, long nanos) {
        // Bits per nanosecond times 1000 is megabits per second: 8,000,000 bytes in 2,000,000,000
        // ns gives 64,000,000 × 1000 / 2e9 = 32 Mbps. Math.max keeps a zero interval from dividing
        // by zero.
        return bytes * 8 * 1000.0 / Math.max(nanos, 1);
    }

    /** Downloads TRANSFER_BYTES and returns the rate in Mbps, posting readings on the way. */
    static double download(String baseUrl, SpeedListener listener) throws IOException {
        HttpURLConnection connection = open(baseUrl + "/speedtest/download?bytes=" + TRANSFER_BYTES);
        try {
            // The clock starts before the request is sent, so the wait for the server's first
            // reply counts against the rate.
            long start = System.nanoTime();
            long last = start;
            long total = 0;
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("download: HTTP " + connection.getResponseCode());
            }
            byte[] buffer = new byte[16384];
            try (InputStream in = connection.getInputStream()) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    // total counts the bytes the server actually sent, which is what the rate uses
                    // even if it differs from TRANSFER_BYTES.
                    total += n;
                    last = sample(listener, total, start, last);
                }
            }
            return mbps(total, System.nanoTime() - start);
        } finally {
            connection.disconnect();
        }
    }

    /** Uploads TRANSFER_BYTES and returns the rate in Mbps, posting readings on the way. */
    static double upload(String baseUrl, SpeedListener listener) throws IOException {
        HttpURLConnection connection = open(baseUrl + "/speedtest/upload");
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // Fixed-length streaming sends the body as it is written instead of buffering it
            // whole, so the loop's timings follow the network; the bytes written must match this
            // length.
            connection.setFixedLengthStreamingMode(TRANSFER_BYTES);
            long start = System.nanoTime();
            long last = start;
            // The buffer is never filled, so the body is all zero bytes; only its size matters.
            byte[] buffer = new byte[16384];
            try (OutputStream out = connection.getOutputStream()) {
                for (long total = 0; total < TRANSFER_BYTES; ) {
                    // The last chunk is cut so exactly TRANSFER_BYTES go out: 8,000,000 is 488
                    // full 16,384-byte chunks plus 4,608.
                    int n = (int) Math.min(buffer.length, TRANSFER_BYTES - total);
                    out.write(buffer, 0, n);
                    total += n;
                    last = sample(listener, total, start, last);
                }
            }
            // The response is read only after the body is closed, and the wait for it falls inside
            // the measured time.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("upload: HTTP " + connection.getResponseCode());
            }
            // The loop leaves normally only after writing exactly TRANSFER_BYTES, so that count is
            // used here.
            return mbps(TRANSFER_BYTES, System.nanoTime() - start);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Called after every chunk. It throws when the thread is interrupted, which is how a cancelled
     * run stops mid-transfer, and posts the average rate since start at most once per
     * SAMPLE_NANOS. It returns the time of the last posted reading, which the caller passes back
     * as last.
     */
    private static long sample(SpeedListener listener, long total, long start, long last)
            throws IOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new IOException("interrupted");
        }
        long now = System.nanoTime();
        // e.g. a chunk 100 ms after the last post returns the old time unchanged, while one at 260
        // ms posts a reading and moves the time on.
        if (now - last < SAMPLE_NANOS) {
            return last;
        }
        // The reading is the average since start, not the rate of the last interval, so it settles
        // as the transfer goes on.
        listener.onSample(new SpeedSample(mbps(total, now - start)));
        return now;
    }
}
