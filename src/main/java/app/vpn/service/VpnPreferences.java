/*
 * Reads the VPN's saved settings from one MMKV store, "SERVER_CONFIG", which is opened lazily on
 * first use. The selected server is stored as JSON and turned into a Profile. The session-limit
 * flag and the connect time are read and written as plain keys.
 */
package app.vpn.service;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import cl.CountryInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VpnPreferences
{
    /**
     * Set on every start by the home screens; while it is true the session ends after one hour.
     */
    static public final String KEY_SESSION_LIMIT = "KEY_SESSION_LIMIT";

    /**
     * The profile the service runs: the selected server's name, core type and decrypted config.
     */
    static public final class Profile
    {
        private final String name;
        private final CoreType type;
        private final String link;

        public Profile(String name, CoreType type, String link)
        {
            this.name = name;
            this.type = type;
            this.link = link;
        }

        public String name() { return name; }
        public CoreType type() { return type; }
        public String link() { return link; }
    }

    /**
     * In the order of CountryInfo.getCoreTypeCode() (1..4).
     */
    public enum CoreType { XRAY, XRAY_CUSTOM, SINGBOX, SINGBOX_CUSTOM }

    static public Profile current()
    {
        CountryInfo server = getSelectedServer();
        if (server == null)
            return null;
        // When the server name is null, the country name is used instead.
        String name = server.getServerName() != null ? server.getServerName() : server.getCountryName();
        // Code 2 selects XRAY_CUSTOM; a code outside 1..4 throws ArrayIndexOutOfBoundsException.
        return new Profile(name, CoreType.values()[server.getCoreTypeCode() - 1], server.getDecryptedConfig());
    }

    static public boolean isSessionLimited()
    {
        MMKV mmkv = getMmkv();
        // A missing store and a missing key both read as false.
        return mmkv != null && mmkv.decodeBool(KEY_SESSION_LIMIT);
    }

    static public void setStartTime(long time)
    {
        // Start time and connect time share the same key.
        setConnectTime(time);
    }

    /**
     * The initializer runs once, on the first getMmkv call, so MMKV must be initialized before
     * anything here is used.
     */
    static public final Lazy mmkvLazy = LazyKt.lazy(MmkvInitializer.INSTANCE);

    static public MMKV getMmkv()
    {
        return (MMKV) mmkvLazy.getValue();
    }

    static public CountryInfo getSelectedServer()
    {
        Gson gson = new Gson();

        String data = null;

        MMKV mmkv = getMmkv();

        if (mmkv != null)
        {
            data = mmkv.decodeString("KEY_SELECTED_SERVER");
        }

        // A missing or empty value, or JSON that cannot be parsed, all give null, which callers
        // see as no selected server.
        if (data == null || data.length() == 0)
            return null;
        else
        {
            try
            {
                return gson.fromJson(data, CountryInfo.class);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }

    static public long getConnectTime()
    {
        MMKV mmkv = getMmkv();

        // decodeLong returns 0 when no time has been stored.
        return mmkv.decodeLong("KEY_CONNECT_TIME");
    }

    static public void setConnectTime(long time)
    {
        MMKV mmkv = getMmkv();

        mmkv.encode("KEY_CONNECT_TIME", time);
    }

    static public final class MmkvInitializer extends Lambda implements Function0
    {
        static public final MmkvInitializer INSTANCE;
        public MmkvInitializer() { super(0); }

        @Override
        public final MMKV invoke()
        {
            return MMKV.mmkvWithID("SERVER_CONFIG");
        }

        static
        {
            INSTANCE = new MmkvInitializer();
        }
    }
}
