package util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Messages for the user (a toast) and for the log. The type is the message's kind, as the callers
 * pass it: 1 success, 3 error, 4 warning; it does not change how the toast looks.
 */
public final class AppLog {
    private AppLog() {
    }

    public static void show(int type, Context context, String message) {
        // A null context shows nothing and throws nothing.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This overload and log(int, Context, String) do exactly what show does.
     */
    public static void showMessage(int type, Context context, String message) {
        show(type, context, message);
    }

    public static void log(int type, Context context, String message) {
        show(type, context, message);
    }

    /**
     * priority is one of android.util.Log's levels, not the 1/3/4 types used above.
     */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
