package app.vpn.service;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import cl.CountryInfo;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lazy.LazyFactory;

public final class VpnPreferences
{
    /**
     * The "SERVER_CONFIG" MMKV store is opened on first access and reused afterwards.
     */
    static public final Lazy mmkvLazy = LazyFactory.lazy(MmkvInitializer.INSTANCE);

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
            data = mmkv.c("KEY_SELECTED_SERVER");
        }

        // A missing or empty stored value gives null. A value that fails to parse is printed and
        // also gives null.
        if (data == null || data.length() == 0)
            return null;
        else
        {
            try
            {
                return (CountryInfo) gson.b(CountryInfo.class, data);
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

        // Reads the same key that setConnectTime writes.
        long connectTime = mmkv.b("KEY_CONNECT_TIME");

        return connectTime;
    }

    static public void setConnectTime(long time)
    {
        MMKV mmkv = getMmkv();

        // Stored under the key getConnectTime reads.
        mmkv.d(time, "KEY_CONNECT_TIME");
    }

    static public final class MmkvInitializer extends Lambda implements Function0
    {
        static public final MmkvInitializer INSTANCE;
        public MmkvInitializer() { super(0); }

        @Override
        public final MMKV invoke()
        {
            MMKV mmkv = MMKV.h("SERVER_CONFIG");

            return mmkv;
        }

        static
        {
            INSTANCE = new MmkvInitializer();
        }
    }
}
