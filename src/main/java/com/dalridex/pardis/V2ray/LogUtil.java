/*
 * Logging facade offering verbose through error methods, each in a plain form and a form that also
 * takes a Throwable. Every method checks that tag and msg are non-null, then passes a level, tag
 * and text to the private println, where all output ends. Throwables are rendered with
 * Log.getStackTraceString before being passed on.
 */
package com.dalridex.pardis.V2ray;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class LogUtil {
    public static final String DIAM_PROXY_TAG = "fiverrapp";
    /**
     * These values match the numeric priorities of android.util.Log's VERBOSE through ERROR, so
     * they line up with the priority argument of Log.println.
     */
    private static final int VERBOSE = 2;
    private static final int DEBUG = 3;
    private static final int INFO = 4;
    private static final int WARN = 5;
    private static final int ERROR = 6;

    public static final LogUtil INSTANCE = new LogUtil();

    private LogUtil() {
    }

    // Output is disabled: messages are discarded
    private final void println(int level, String tag, String msg) {
    }

    public final void v(String tag, String msg) {
        // Intrinsics.checkNotNullParameter throws on a null tag or msg, so a null argument fails
        // even though nothing is printed.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        println(VERBOSE, tag, msg);
    }

    public final void d(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        println(DEBUG, tag, msg);
    }

    public final void i(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        println(INFO, tag, msg);
    }

    public final void w(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        println(WARN, tag, msg);
    }

    public final void e(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        println(ERROR, tag, msg);
    }

    public final void v(String tag, String msg, Throwable tr) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The message and stack trace are joined with a newline into one println call, whereas w
        // and e below send them as two separate calls.
        println(VERBOSE, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public final void d(String tag, String msg, Throwable tr) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        println(DEBUG, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public final void i(String tag, String msg, Throwable tr) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        println(INFO, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public final void w(String tag, String msg, Throwable tr) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        println(WARN, tag, msg);
        String trStr = Log.getStackTraceString(tr);
        // Log.getStackTraceString returns an empty string for a null tr, so this check passes and
        // tr itself may be null.
        Intrinsics.checkNotNullExpressionValue(trStr, "getStackTraceString(tr)");
        println(WARN, tag, trStr);
    }

    public final void e(String tag, String msg, Throwable tr) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        println(ERROR, tag, msg);
        String trStr = Log.getStackTraceString(tr);
        Intrinsics.checkNotNullExpressionValue(trStr, "getStackTraceString(tr)");
        println(ERROR, tag, trStr);
    }
}
