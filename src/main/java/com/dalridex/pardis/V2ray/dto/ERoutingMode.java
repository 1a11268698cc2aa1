/*
 * Lists routing modes, each holding a fixed string code that getValue returns, such as "11" for
 * BYPASS_MAINLAND.
 */
package com.dalridex.pardis.V2ray.dto;

public enum ERoutingMode {
    GLOBAL_PROXY("0"),
    FOREIGN_SITES("1"),
    BLOCKED_SITES("2"),
    BYPASS_LAN("10"),
    BYPASS_MAINLAND("11"),
    BYPASS_LAN_MAINLAND("12"),
    GLOBAL_DIRECT("13");

    private final String value;

    private ERoutingMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
