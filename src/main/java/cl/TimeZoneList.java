package cl;

import ae.JsonName;

import java.util.ArrayList;

/**
 * Wraps the "time_zones" string array of the config's "app" object.
 */
public final class TimeZoneList {
    @JsonName("time_zones")
    private ArrayList<String> timeZones;

    public final ArrayList<String> getTimeZones() {
        return timeZones;
    }
}
