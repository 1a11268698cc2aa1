package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Helpers for share links and engine config files.
 */
public final class LinkUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|[01]?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)$");
    private static final Pattern IPV6 = Pattern.compile("^[0-9a-fA-F:.]*:[0-9a-fA-F:.]*$");

    private LinkUtils() {
    }

    /**
     * The text an engine runs: the built config, or the original as given when nothing was built.
     */
    public static String buildConfig(String original, String config) {
        // A config that is only whitespace counts as nothing built.
        if (config != null && !config.trim().isEmpty()) {
            return config;
        }
        return original == null ? "" : original;
    }

    /** Remembers the name of every config file an engine was started with. */
    public static void recordName(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("ENGINE_CONFIGS", Context.MODE_PRIVATE);
        // A copy is edited, because the set getStringSet returns must not be changed in place. A
        // name already recorded is kept once.
        Set<String> names = new HashSet<>(prefs.getStringSet("KEY_CONFIG_NAMES", new HashSet<>()));
        names.add(name);
        prefs.edit().putStringSet("KEY_CONFIG_NAMES", names).apply();
    }

    /** Base64 in any of the forms links use (padded or not, standard or URL-safe); "" if none fits. */
    public static String decodeBase64(String text) {
        if (text == null) {
            return "";
        }
        String body = text.trim();
        // The first flag that decodes without an exception wins; "" only when both throw.
        // Malformed UTF-8 is replaced, not thrown.
        int[] flags = {Base64.NO_WRAP, Base64.NO_WRAP | Base64.URL_SAFE};
        for (int flag : flags) {
            try {
                return new String(Base64.decode(body, flag), "UTF-8");
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    /** True for an IPv4 literal or an IPv6 literal, with or without brackets. */
    public static boolean isIpAddress(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        String host = value;
        if (host.startsWith("[") && host.endsWith("]")) {
            // Brackets are stripped only as a pair, as in "[::1]".
            host = host.substring(1, host.length() - 1);
        }
        return IPV4.matcher(host).matches() || IPV6.matcher(host).matches();
    }

    /** Percent-encodes the characters java.net.URI rejects in links. */
    public static String normalizeLink(String link) {
        return link.replace(" ", "%20").replace("|", "%7C");
    }

    /** The number, or 0 when the text is not one. */
    public static int parseInt(String text) {
        try {
            // null, blank or out of int range (for example "2147483648") all give 0, the same as a
            // real "0".
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The host of a link without the brackets of an IPv6 literal. */
    public static String idnHost(URI uri) {
        String host = uri.getHost();
        // java.net.URI keeps the brackets of an IPv6 host, as in "[::1]"; a link without a host
        // gives "".
        return host == null ? "" : host.replace("[", "").replace("]", "");
    }
}
