package util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import online.raltalix.vpn.android.client.R;

/** Screen theme helpers: the status bar of a screen and the app's day/night mode. */
public final class ActivityUtils {
    static final String KEY_NIGHT_MODE = "KEY_NIGHT_MODE";

    private ActivityUtils() {
    }

    /** Gives the status bar the screen's background colour. */
    public static void setUp(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
    }

    /** Switches the app to night (or day) mode and keeps the choice for the next start. */
    public static void setNightMode(Context context, boolean night) {
        int mode = night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        // apply() updates the in-memory value at once, so a screen recreated by the switch already
        // reads the new mode.
        prefs(context).edit().putInt(KEY_NIGHT_MODE, mode).apply();
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /** Applies the mode the user chose last; without a choice the system's mode is kept. */
    public static void applySavedNightMode(Context context) {
        // Falls back to MODE_NIGHT_FOLLOW_SYSTEM when nothing was saved yet.
        AppCompatDelegate.setDefaultNightMode(
                prefs(context).getInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
    }

    private static SharedPreferences prefs(Context context) {
        // Both methods read and write the same "DATA" file; KEY_NIGHT_MODE is visible to the
        // package.
        return context.getSharedPreferences("DATA", Context.MODE_PRIVATE);
    }
}
