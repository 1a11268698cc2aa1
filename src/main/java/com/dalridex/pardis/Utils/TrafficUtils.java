/*
 * Reports network throughput and formats byte counts for display, with all access going through
 * the single Companion instance. The speed methods read the device-wide received or transmitted
 * byte totals from TrafficStats, keep the previous total in a static field, and return the
 * difference formatted by formatSpeed. getMetricData formats an arbitrary size the same way, and
 * convertToBytes goes the other way. Units are powers of 1000, not 1024.
 */
package com.dalridex.pardis.Utils;

import android.content.Context;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class TrafficUtils {

    private static final long GB = 1000000000L;
    private static final long MB = 1000000L;
    private static final long KB = 1000L;

    /**
     * These hold the last cumulative byte total read from TrafficStats, not a rate. A value of 0
     * means no sample has been taken and triggers the one-time priming in the speed methods.
     */
    private static long lastDownloadSpeed = 0;
    private static long lastUploadSpeed = 0;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final long getKB() {
            return TrafficUtils.KB;
        }

        public final long getMB() {
            return TrafficUtils.MB;
        }

        public final long getGB() {
            return TrafficUtils.GB;
        }

        public final long getLastDownloadSpeed() {
            return TrafficUtils.lastDownloadSpeed;
        }

        public final void setLastDownloadSpeed(long totalBytes) {
            TrafficUtils.lastDownloadSpeed = totalBytes;
        }

        public final long getLastUploadSpeed() {
            return TrafficUtils.lastUploadSpeed;
        }

        public final void setLastUploadSpeed(long totalBytes) {
            TrafficUtils.lastUploadSpeed = totalBytes;
        }

        /**
         * Synchronized on the Companion, so concurrent callers cannot interleave reading and
         * updating the stored total. The first call records a baseline and sleeps one second,
         * giving a one-second delta. Later calls return the bytes received since the previous
         * call, however long ago that was.
         */
        public final synchronized String getNetworkDownloadSpeed() {
            try {
                if (getLastDownloadSpeed() == 0L) {
                    setLastDownloadSpeed(TrafficStats.getTotalRxBytes());
                    Thread.sleep(1000);
                }
                long newBytes = TrafficStats.getTotalRxBytes();
                long speed = newBytes - getLastDownloadSpeed();
                setLastDownloadSpeed(newBytes);
                return formatSpeed(speed);
            } catch (Exception e) {
                // An InterruptedException from the sleep escapes unchecked through rethrow;
                // getNetworkUploadSpeed handles it the same way.
                throw rethrow(e);
            }
        }

        public final synchronized String getNetworkUploadSpeed() {
            try {
                if (getLastUploadSpeed() == 0L) {
                    setLastUploadSpeed(TrafficStats.getTotalTxBytes());
                    Thread.sleep(1000);
                }
                long newBytes = TrafficStats.getTotalTxBytes();
                long speed = newBytes - getLastUploadSpeed();
                setLastUploadSpeed(newBytes);
                return formatSpeed(speed);
            } catch (Exception e) {
                throw rethrow(e);
            }
        }

        public final boolean isWifiConnected(Context context) {

            Intrinsics.checkNotNullParameter(context, "context");
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            assert wifiManager != null;
            // A network id of -1 means Wi-Fi is on but not associated with any network, so both
            // checks must pass.
            return wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getNetworkId() != -1;
        }

        /**
         * The unit must match exactly and is case-sensitive; any other unit yields 0. Example:
         * 1.5f with MB gives 1,500,000, and the cast truncates any fraction.
         */
        public final long convertToBytes(float value, String unit) {
            Intrinsics.checkNotNullParameter(unit, "unit");
            switch (unit) {
                case "GB":
                    return (long) (value * getGB());
                case "MB":
                    return (long) (value * getMB());
                case "KB":
                    return (long) (value * getKB());
                default:
                    return 0L;
            }
        }


        private String formatSpeed(long bytesPerSec) {
            String prefix = "";
            float coefficient = 0f;

            if (bytesPerSec >= getGB()) {
                coefficient = (float) bytesPerSec / getGB();
                prefix = " GB";
            } else if (bytesPerSec >= getMB()) {
                coefficient = (float) bytesPerSec / getMB();
                prefix = " MB";
            } else {
                coefficient = (float) bytesPerSec / getKB();
                prefix = " KB";
            }

            // KB values, and values of 100 or more, are truncated to whole numbers. Others keep
            // one decimal, using a US locale so the separator is a dot. Examples: 1,500,000 gives
            // 1.5 MB, 250,000,000 gives 250 MB, and 999 gives 0 KB.
            String result = (prefix.equals(" KB") || coefficient >= 100f) ? String.valueOf((int) coefficient) : String.format(Locale.US, "%.1f", coefficient);


            return result + prefix;
        }

        /**
         * Uses the same tiers and rounding as formatSpeed, applied to a size rather than a rate;
         * for example, 2,340,000,000 gives 2.3 GB.
         */
        public final String getMetricData(long fileSize) {


            String prefix = "";
            float coefficient = 0f;

            if (fileSize >= getGB()) {
                coefficient = (float) fileSize / getGB();
                prefix = " GB";
            } else if (fileSize >= getMB()) {
                coefficient = (float) fileSize / getMB();
                prefix = " MB";
            } else {
                coefficient = (float) fileSize / getKB();
                prefix = " KB";
            }
            String result = (prefix.equals(" KB") || coefficient >= 100f) ? Integer.toString((int) coefficient) : String.format(Locale.US, "%.1f", coefficient);
            return result + prefix;

        }

        // Rethrows checked exceptions (such as InterruptedException) without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked after erasure, so the original throwable is thrown
            // unchanged. The RuntimeException return type only lets callers write throw
            // rethrow(e).
            throw (T) thrown;
        }
    }

}
