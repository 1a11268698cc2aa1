/*
 * Groups the servers of one country as Gson reads them, together with the country's name, code, id
 * and premium flag; servers is null rather than empty when the JSON has no "servers" key.
 */
package cl;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ServerGroup {
    @SerializedName("id")
    private Integer countryId;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("is_premium")
    private boolean premium;
    @SerializedName("servers")
    private ArrayList<CountryInfo> servers;

    public final String getCountryName() {
        return countryName;
    }

    public final ArrayList<CountryInfo> getServers() {
        return servers;
    }

    public final boolean isPremium() {
        return premium;
    }
}
