package com.usa_vpn.country_picker;

/**
 * Stand-in for the country-picker library's country entry (com.usa_vpn.country_picker is not
 * served by any registry): an ISO code, an English name and the flag drawable of that code.
 */
public final class CountryFlag {
    public final String code;
    public final String name;
    public final int flagResId;

    public CountryFlag(String code, String name, int flagResId) {
        this.code = code;
        this.name = name;
        this.flagResId = flagResId;
    }
}
