/*
 * Describes one server as Gson reads it from JSON: its id, country, name, stored config and core
 * type, with premium and active flags. getDecryptedConfig passes the stored config through
 * Decoder.decrypt to get usable text, getCoreTypeCode turns the core type name into a number, and
 * toString prints every field for logs. The public ping field has no @SerializedName, so Gson
 * matches it by its own name; it starts at -2 and other code can overwrite it.
 */
package cl;

import com.google.gson.annotations.SerializedName;

import decoder.Decoder;

import app.vpn.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class CountryInfo {
    @SerializedName("id")
    private Integer serverId;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("server_name")
    private String serverName;
    @SerializedName("server_config")
    private String serverConfig;
    @SerializedName("server_core_type")
    private String serverCoreType;
    /**
     * Starts true, and Gson keeps that value when the JSON has no is_active key, because the class
     * has an implicit no-argument constructor that runs field initializers.
     */
    @SerializedName("is_active")
    private boolean active = true;
    @SerializedName("is_premium")
    private boolean premium;
    public int ping = -2;

    @Override
    public final String toString() {
        // Output keeps the JSON key names and puts most values in single quotes; ping, the two
        // flags and the core type are printed bare, and appendAndClose supplies the closing brace.
        StringBuilder appendable = AppHelpers.newBuilder("server{, id:'");
        appendable.append(this.serverId);
        appendable.append("', server_name:'");
        appendable.append(this.serverName);
        appendable.append("', config:'");
        appendable.append(this.serverConfig);
        appendable.append("', country_name:'");
        appendable.append(this.countryName);
        appendable.append("', country_code:'");
        appendable.append(this.countryCode);
        appendable.append("', ping:");
        appendable.append(this.ping);
        appendable.append(", is_active:");
        appendable.append(this.active);
        appendable.append(", is_premium:");
        appendable.append(this.premium);
        appendable.append(", server_core_type:");
        return AppHelpers.appendAndClose(appendable, this.serverCoreType, '}');
    }

    public final String getDecryptedConfig() {
        // Decoder.decrypt works on the raw server_config text; a null result stops here with a
        // NullPointerException from the Kotlin null check, and a non-null result has its
        // surrounding whitespace trimmed before it is returned.
        String decrypt = Decoder.decrypt(this.serverConfig);
        Intrinsics.checkNotNullExpressionValue(decrypt, "decrypt(this.serverConfig)");
        return StringsKt.trim((CharSequence) decrypt).toString();
    }

    // Maps the core type name to its numeric code; "xray" and unknown types give 1.
    public final int getCoreTypeCode() {
        // The switch first matches on the string's hash, and the equals check in each case rules
        // out other strings that share that hash. For example, "singbox_custom" gives 4, "singbox"
        // gives 3 and "xray_custom" gives 2, while a null core type skips the switch and gives 1.
        String str = this.serverCoreType;
        if (str != null) {
            switch (str.hashCode()) {
                case 743110558:
                    if (!str.equals("xray_custom")) {
                        break;
                    }
                    return 2;
                case 1360345140:
                    if (!str.equals("singbox_custom")) {
                        break;
                    }
                    return 4;
                case 2094522588:
                    if (!str.equals("singbox")) {
                        break;
                    }
                    return 3;
                case 3687602:
                    str.equals("xray");
                    break;
            }
        }
        return 1;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    // The home screens' name for the country shown with the selected server.
    public final String getCountry() {
        return this.countryName;
    }

    public final String getServerConfig() {
        return this.serverConfig;
    }

    public final String getServerName() {
        return this.serverName;
    }

    public final boolean isPremium() {
        return this.premium;
    }
}
