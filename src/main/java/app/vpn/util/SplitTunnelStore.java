/*
 * Keeps the packages excluded from the tunnel as one comma-joined string under
 * KEY_DISABLE_APPLICATIONS in the lazily opened MmkvInitializer store. saveDisabledApps writes
 * each non-empty name followed by a comma. getDisabledApps splits on commas, drops trailing empty
 * pieces and returns a new HashSet.
 */
package app.vpn.util;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SplitTunnelStore {
    public static final Lazy mmkvLazy = LazyKt.lazy(MmkvInitializer.INSTANCE);

    public static HashSet<String> getDisabledApps() {
        final String storedValue = ((MMKV) SplitTunnelStore.mmkvLazy.getValue()).decodeString("KEY_DISABLE_APPLICATIONS");
        String storedText;
        if (storedValue == null) {
            storedText = "";
        }
        else {
            storedText = storedValue;
        }
        Pattern pattern = Pattern.compile(",");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
        Matcher matcher = pattern.matcher(storedText);
        List split;
        // With no comma the whole text is the only piece, so an empty store gives [""], which is
        // trimmed below to an empty set.
        if (!matcher.find()) {
            split = CollectionsKt.listOf(storedText.toString());
        } else {
            // Example: "a,b," yields ["a", "b", ""], the last piece being the text after the final
            // comma.
            ArrayList parts = new ArrayList(10);
            int start = 0;
            do {
                parts.add(storedText.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(storedText.subSequence(start, storedText.length()).toString());
            split = parts;
        }
        // Drop trailing empty entries left by the separator.
        Collection collection = CollectionsKt.emptyList();
        if (!split.isEmpty()) {
            final ListIterator listIterator = split.listIterator(split.size());
            while (listIterator.hasPrevious()) {
                final Object previous = listIterator.previous();
                if (((String)previous).length() != 0) {
                    // After previous(), nextIndex() is the index just returned, so take keeps
                    // everything up to the last non-empty piece. Inner gaps stay: "a,,b" gives
                    // {"a", "", "b"}.
                    collection = CollectionsKt.take(split, listIterator.nextIndex() + 1);
                    break;
                }
            }
        }
        final String[] array = (String[]) collection.toArray(new String[0]);
        // The HashSet drops duplicates, so "a,a," returns {"a"}.
        return new HashSet<String>(CollectionsKt.listOf(Arrays.copyOf(array, array.length)));
    }

    /**
     * The order follows HashSet iteration, which reading ignores. A name containing a comma reads
     * back as several entries.
     */
    public static void saveDisabledApps(final HashSet set) {
        Intrinsics.checkNotNullParameter(set, "list");
        final Iterator iterator = set.iterator();
        String joinedNames = "";
        while (iterator.hasNext()) {
            final String disabledPackage = (String)iterator.next();
            if (disabledPackage.length() > 0) {
                joinedNames = joinedNames + disabledPackage + ",";
            }
        }
        ((MMKV)mmkvLazy.getValue()).encode("KEY_DISABLE_APPLICATIONS", joinedNames);
    }
}
