package com.dalridex.pardis.Utils;

import loader.DataLoader;
import online.raltalix.vpn.android.client.App;

/**
 * Backend addresses of the older fetch path, under the app's one base URL setting
 * (DataLoader.baseUrl: the backend_url resource, or the backend.url property).
 */
public final class Config {
    private Config() {
    }

    public static String getServerUrl() {
        // Joined as plain text, so a base URL ending in '/' gives "//api/servers".
        return DataLoader.baseUrl(App.getContext()) + "/api/servers";
    }

    public static String getFirebaseUrl() {
        return DataLoader.baseUrl(App.getContext()) + "/api/device_token";
    }
}
