/*
 * Top-level app configuration read by Gson, grouping the time zone list, the update prompt details
 * and the privacy policy from the "app", "update" and "policy" keys.
 */
package cl;

import com.google.gson.annotations.SerializedName;

public final class AppConfig {
    @SerializedName("app")
    private TimeZoneList app;
    @SerializedName("update")
    private UpdateInfo update;
    @SerializedName("policy")
    private PrivacyPolicy policy;

    public final TimeZoneList getApp() {
        return app;
    }

    public final UpdateInfo getUpdate() {
        return update;
    }
}
