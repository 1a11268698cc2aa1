package protocol;

/**
 * The share-link schemes the config builders understand, each with its link prefix.
 */
public enum ServerProtocol {
    VMESS("vmess://"),
    VLESS("vless://"),
    TROJAN("trojan://"),
    SOCKS("socks://"),
    SHADOWSOCKS("ss://");

    /**
     * Each prefix includes the "://" separator, and Shadowsocks uses the short "ss" scheme.
     */
    private final String prefix;

    ServerProtocol(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
