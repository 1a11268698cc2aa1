package fl;

import util.LinkUtils;

/**
 * Checks for values the VPN builder accepts.
 */
public final class Validator {
    private Validator() {
    }

    /** True for an IPv4 or IPv6 address literal (DNS servers must be given as addresses). */
    public static boolean isValidIp(String value) {
        // Only wraps LinkUtils.isIpAddress, so both accept exactly the same values.
        return LinkUtils.isIpAddress(value);
    }
}
