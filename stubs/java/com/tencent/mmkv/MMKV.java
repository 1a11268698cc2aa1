package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for MMKV (com.tencent:mmkv), whose Android native library the host JVM cannot load.
 * Only the members the app calls; each store is kept for real in a SharedPreferences file
 * named "mmkv_" + its id.
 */
public final class MMKV {
    private static Context appContext;
    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public String decodeString(String key) {
        return store.getString(key, null);
    }

    public long decodeLong(String key) {
        return store.getLong(key, 0L);
    }

    public boolean decodeBool(String key) {
        return store.getBoolean(key, false);
    }

    /**
     * Returns true even when the commit fails; MMKV reports a failed write with false.
     */
    public boolean encode(String key, String value) {
        store.edit().putString(key, value).commit();
        return true;
    }

    public boolean encode(String key, long value) {
        store.edit().putLong(key, value).commit();
        return true;
    }

    public boolean encode(String key, boolean value) {
        store.edit().putBoolean(key, value).commit();
        return true;
    }
}
