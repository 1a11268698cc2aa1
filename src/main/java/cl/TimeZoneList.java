/*
 * Gson model for the "time_zones" string list; getTimeZones returns null when that key is absent.
 */
package cl;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class TimeZoneList {
    @SerializedName("time_zones")
    private ArrayList<String> timeZones;

    public final ArrayList<String> getTimeZones() {
        return timeZones;
    }
}
