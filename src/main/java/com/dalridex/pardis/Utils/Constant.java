package com.dalridex.pardis.Utils;

import android.app.Activity;

/**
 * Values the downloaded settings fill in (ad unit ids) and the status-bar helper of the older
 * screens.
 */
public final class Constant {
    /**
     * These stay empty until the downloaded settings assign them, and each new process starts them
     * empty again.
     */
    public static String ADMOB_NATIVE_TESTING = "";
    public static String ADMOB_BANNER_AD = "";
    public static String ADMOB_INTERSETIAL_AD = "";
    public static String OPEN_ADS = "";
    public static String REWARD_AD = "";

    private Constant() {
    }

    public static void set_status_bar(Activity activity) {
        ExtensionsKt.changeStatusBar(activity);
    }
}
