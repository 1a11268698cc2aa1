package app.vpn.util;

import androidx.recyclerview.widget.RecyclerView;

import loader.ServiceFactory;

import com.google.android.gms.internal.ads.zzfk;

import inject.Provider;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import enums.EnumValues;

import provider.DefaultServiceFactory;

/**
 * Library outlines that R8 had merged into AppHelpers (a coroutines service loader, ads-internal
 * logging, enum-unboxing helpers, a RecyclerView label, an always-throwing Provider). Nothing in
 * the app calls them and their library types are not on the classpath: this file stays out of the
 * build (out-of-build.txt, library internals).
 */
final class AppHelpersLibrary implements Provider {
    @Override
    public Object get() {
        // Every call throws, so callers must never actually request a value from this provider.
        throw new IllegalStateException();
    }

    /**
     * Logs the prefix followed by the number under tag, e.g. prefix "count=" and 3 log "count=3".
     */
    public static void reportConcat(String prefix, int value, String tag) {
        zzfk.zzf(tag, prefix + value);
    }

    // Statically registered service implementations.
    public static Iterator loadServices() {
        // A failure while building the list is rethrown as ServiceConfigurationError, the same
        // error type that ServiceLoader throws.
        try {
            return Arrays.asList(new ServiceFactory[]{new DefaultServiceFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static void reportConcatPair(String str, String s, String tag) {
        // The tag comes last and str is appended after s, so a null str logs as the text "null".
        zzfk.zzf(tag, s.concat(String.valueOf(str)));
    }

    public static int[] createValues13() {
        return EnumValues.values(13);
    }

    public static int[] createValues8() {
        return EnumValues.values(8);
    }

    public static String describeRecyclerView(RecyclerView recyclerView, StringBuilder sb) {
        // This appends to the caller's builder, so sb still holds the text after the call.
        sb.append(recyclerView.C());
        return sb.toString();
    }
}
