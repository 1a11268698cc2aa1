package com.usa_vpn.country_picker;

import com.dalridex.pardis.R;

import java.util.Locale;

/**
 * Stand-in for the country-picker library (com.usa_vpn.country_picker, not served by any registry).
 * Only what the app calls: a Builder, the picker built from it, and findByName, which maps a country
 * name or ISO code (any case) to its entry with the flag drawable flag_<code>. The flags are plain
 * placeholders in the app's res/drawable (the library's own flags merge into the app's resources
 * the same way).
 */
public class CountryFlagPicker {
    private static final CountryFlag[] COUNTRIES = {
        new CountryFlag("us", "United States", R.drawable.flag_us),
        new CountryFlag("de", "Germany", R.drawable.flag_de),
        new CountryFlag("nl", "Netherlands", R.drawable.flag_nl),
        new CountryFlag("gb", "United Kingdom", R.drawable.flag_gb),
        new CountryFlag("fr", "France", R.drawable.flag_fr),
        new CountryFlag("ir", "Iran", R.drawable.flag_ir),
        new CountryFlag("tr", "Turkey", R.drawable.flag_tr),
        new CountryFlag("ca", "Canada", R.drawable.flag_ca),
        new CountryFlag("jp", "Japan", R.drawable.flag_jp),
        new CountryFlag("sg", "Singapore", R.drawable.flag_sg),
        new CountryFlag("fi", "Finland", R.drawable.flag_fi),
        new CountryFlag("se", "Sweden", R.drawable.flag_se),
        new CountryFlag("ch", "Switzerland", R.drawable.flag_ch),
        new CountryFlag("au", "Australia", R.drawable.flag_au),
        new CountryFlag("in", "India", R.drawable.flag_in),
        new CountryFlag("ae", "United Arab Emirates", R.drawable.flag_ae),
        new CountryFlag("ru", "Russia", R.drawable.flag_ru),
        new CountryFlag("it", "Italy", R.drawable.flag_it),
        new CountryFlag("es", "Spain", R.drawable.flag_es),
        new CountryFlag("pl", "Poland", R.drawable.flag_pl),
        new CountryFlag("br", "Brazil", R.drawable.flag_br),
    };

    public static class Builder {
        public Builder() {
        }
    }

    public CountryFlagPicker(Builder builder) {
    }

    /** The entry whose name or code equals the given text, ignoring case; null when none does. */
    public CountryFlag findByName(String nameOrCode) {
        if (nameOrCode == null) {
            return null;
        }
        String key = nameOrCode.trim().toLowerCase(Locale.ROOT);
        for (CountryFlag country : COUNTRIES) {
            if (country.code.equals(key) || country.name.toLowerCase(Locale.ROOT).equals(key)) {
                return country;
            }
        }
        return null;
    }
}
