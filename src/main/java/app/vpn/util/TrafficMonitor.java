package app.vpn.util;

import android.net.TrafficStats;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TrafficMonitor {
    /**
     * Shared by all formatters; zero means no baseline has been taken yet.
     */
    public static long lastRxBytes;
    public static long lastTxBytes;
    public static final SpeedFormatter instance;

    public final static class SpeedFormatter {

        /**
         * The first call blocks its thread for one second to take a baseline. Later calls report
         * bytes received since the previous call, so the result is bytes per second only when
         * calls come once a second.
         */
        public final synchronized String downloadSpeed() {
            try {
                if (lastRxBytes == 0L) {
                    lastRxBytes = TrafficStats.getTotalRxBytes();
                    Thread.sleep(1000L);
                }

                final long totalRxBytes = TrafficStats.getTotalRxBytes();
                final long rx = totalRxBytes - lastRxBytes;
                lastRxBytes = totalRxBytes;
                return SpeedFormatter.formatBytes(rx);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Uses decimal units, for example 1,500,000 gives "1.5 MB" and 150,000,000 gives "150 MB".
         * Anything below 1000 bytes, negatives included, is shown in KB.
         */
        public static String formatBytes(long n) {
            float n2;
            String s;
            if (n >= 1000000000L) {
                n2 = n / 1.0E9f;
                s = " GB";
            }
            else if (n >= 1000000L) {
                n2 = (float)n / 1000000.0f;
                s = " MB";
            }
            else {
                n2 = (float) n / 1000.0f;
                s = " KB";
            }
            // One decimal place below 100 GB/MB, whole numbers otherwise.
            String valueOf;
            if (!Intrinsics.areEqual(s, " KB") && n2 < 100.0f) {
                final Object[] args = { n2 };
                valueOf = String.format(Locale.US, "%.1f", Arrays.copyOf(args, 1));
                Intrinsics.checkNotNullExpressionValue(valueOf, "format(locale, format, *args)");
            }
            else {
                // Casting to int truncates, so 999 bytes shows as "0 KB".
                valueOf = String.valueOf((int) n2);
            }
            return AppHelpers.concatTwo(valueOf, s);
        }

        public final synchronized String uploadSpeed() {
            try {
                if (lastTxBytes == 0L) {
                    lastTxBytes = TrafficStats.getTotalTxBytes();
                    Thread.sleep(1000L);
                }

                final long totalTxBytes = TrafficStats.getTotalTxBytes();
                final long tx = totalTxBytes - lastTxBytes;
                lastTxBytes = totalTxBytes;
                return SpeedFormatter.formatBytes(tx);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any throwable, including checked ones, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
    static {
        instance = new SpeedFormatter();
    }
}
