/*
 * Measures throughput as the change in device-wide TrafficStats byte totals between calls and
 * formats it in KB, MB or GB. The last seen receive and transmit totals are static fields shared
 * by all callers. Each speed method subtracts the stored total from the current one, then stores
 * the current one. On the first call, when a field is still 0, it takes a baseline and sleeps one
 * second. The figure is bytes since the previous call, so it reads as per second only when calls
 * are about a second apart.
 */
package app.vpn.util;

import android.net.TrafficStats;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TrafficMonitor {
    public static long lastRxBytes;
    public static long lastTxBytes;
    public static final SpeedFormatter instance;

    public final static class SpeedFormatter {

        /**
         * synchronized locks the formatter, so on the shared instance the first call's one-second
         * sleep also blocks uploadSpeed.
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
                // The checked InterruptedException from sleep passes through unchanged.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Uses decimal units: 1,500,000 prints "1.5 MB", 250,000,000 prints "250 MB", and 999
         * prints "0 KB".
         */
        public static String formatBytes(long n) {
            float scaledValue;
            String unitSuffix;
            if (n >= 1000000000L) {
                scaledValue = n / 1.0E9f;
                unitSuffix = " GB";
            }
            else if (n >= 1000000L) {
                scaledValue = n / 1000000.0f;
                unitSuffix = " MB";
            }
            else {
                scaledValue = n / 1000.0f;
                unitSuffix = " KB";
            }
            // One decimal place below 100 GB/MB, whole numbers otherwise.
            String formattedValue;
            if (!Intrinsics.areEqual(unitSuffix, " KB") && scaledValue < 100.0f) {
                final Object[] args = { scaledValue };
                // Locale.US keeps a dot as the decimal mark under any device locale.
                formattedValue = String.format(Locale.US, "%.1f", Arrays.copyOf(args, 1));
                Intrinsics.checkNotNullExpressionValue(formattedValue, "format(locale, format, *args)");
            }
            else {
                // The cast truncates, so 1,900 bytes shows as "1 KB".
                formattedValue = String.valueOf((int) scaledValue);
            }
            return AppHelpers.concatTwo(formattedValue, unitSuffix);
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
