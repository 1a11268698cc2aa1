package cl;

import ae.JsonName;

/**
 * Top-level config; the "policy" part is mapped but has no getter here.
 */
public final class AppConfig {
    @JsonName("app")
    private TimeZoneList app;
    @JsonName("update")
    private UpdateInfo update;
    @JsonName("policy")
    private PrivacyPolicy policy;

    public final TimeZoneList getApp() {
        return app;
    }

    public final UpdateInfo getUpdate() {
        return update;
    }
}
