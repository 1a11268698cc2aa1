package online.raltalix.vpn.android.client;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.tencent.mmkv.MMKV;

/** The Application: holds the app context that the rest of the code reads statically. */
public class App extends Application {
    /**
     * These statics stay null until onCreate runs; a ContentProvider's onCreate, which runs
     * earlier, still sees null.
     */
    public static Context context;
    public static Context appContext;
    public static App instance;
    public static String tag = "RaltalixVpn";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate so the steps below can already read the statics.
        instance = this;
        context = getApplicationContext();
        appContext = context;
        MMKV.initialize(this);
        util.ActivityUtils.applySavedNightMode(this);
    }

    /** v1 code reads the context through this getter. */
    public static Context getContext() {
        return context;
    }

    public static final class Logger {
        private Logger() {
        }

        public static void log(String message) {
            Log.d(tag, message);
        }
    }
}
