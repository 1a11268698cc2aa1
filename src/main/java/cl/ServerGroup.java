package cl;

import ae.JsonName;

import java.util.ArrayList;

/**
 * Groups servers per country; the group's premium flag is separate from each CountryInfo's own
 * is_premium.
 */
public final class ServerGroup {
    @JsonName("id")
    private Integer countryId;
    @JsonName("country_name")
    private String countryName;
    @JsonName("country_code")
    private String countryCode;
    @JsonName("is_premium")
    private boolean premium;
    @JsonName("servers")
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
