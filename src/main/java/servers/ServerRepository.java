package servers;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.vpn.service.VpnPreferences;
import cl.CountryInfo;
import cl.ServerGroup;

/**
 * The server list the loader fetched (in memory) and the server the user chose (kept in
 * VpnPreferences' KEY_SELECTED_SERVER, where the VPN service reads it).
 */
public final class ServerRepository {
    private static ArrayList<ServerGroup> servers;
    private static CountryInfo bestServer;

    private ServerRepository() {
    }

    public static ArrayList<ServerGroup> getServers() {
        // The held list itself, not a copy; null until the loader sets one.
        return servers;
    }

    public static void setServers(List<ServerGroup> list) {
        // A copy, so later changes to the caller's list do not reach the held one; null clears it.
        servers = list == null ? null : new ArrayList<>(list);
    }

    public static CountryInfo getSelectedCountry() {
        return VpnPreferences.getSelectedServer();
    }

    public static CountryInfo selectedServer() {
        return VpnPreferences.getSelectedServer();
    }

    public static CountryInfo getCachedBestServer() {
        // bestServer lives in memory only, so after a restart this falls back to the stored
        // selection.
        return bestServer != null ? bestServer : VpnPreferences.getSelectedServer();
    }

    // The chosen server becomes the selected one, which the home screen and the service use.
    public static void saveBestServer(CountryInfo server) {
        bestServer = server;
        MMKV mmkv = VpnPreferences.getMmkv();
        // Without MMKV only the in-memory value changes, and the service keeps its old selection.
        if (mmkv != null) {
            mmkv.encode("KEY_SELECTED_SERVER", server == null ? "" : new Gson().toJson(server));
        }
    }
}
