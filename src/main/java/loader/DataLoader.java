package loader;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import api.ApiException;
import cl.ApiResponse;
import cl.AppConfig;
import cl.ServerGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import online.raltalix.vpn.android.client.App;
import online.raltalix.vpn.android.client.R;
import servers.ServerRepository;

/**
 * Loads the app config and the server list from the backend (GET /api/config, GET /api/servers,
 * each an ApiResponse envelope) on a worker thread, and hands the outcome to a callback there:
 * null when all went well, else the error.
 */
public final class DataLoader {
    /**
     * Volatile because the worker thread writes it and other threads read it through getConfig.
     */
    private static volatile AppConfig config;

    private DataLoader() {
    }

    /** The backend's base URL: the backend_url setting, or the backend.url system property if set. */
    public static String baseUrl(Context context) {
        String url = System.getProperty("backend.url");
        if (url == null || url.isEmpty()) {
            url = context.getString(R.string.backend_url);
        }
        // One trailing slash is dropped so appended paths do not double it: "host/" becomes
        // "host".
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** The config of the last load that asked for it, or null. */
    public static AppConfig getConfig() {
        return config;
    }

    /** Fetches the server list (and, with withConfig, the app config first) into the stores. */
    public static void load(Function1<? super Throwable, Unit> callback, boolean withConfig) {
        // Resolved on the calling thread, before the worker starts.
        final String base = baseUrl(App.getContext());
        new Thread(() -> {
            Throwable error = null;
            try {
                if (withConfig) {
                    // A config failure skips the server fetch too, since both share one try.
                    config = get(base + "/api/config", new TypeToken<ApiResponse<AppConfig>>() {}.getType());
                }
                List<ServerGroup> list = get(base + "/api/servers", new TypeToken<ApiResponse<List<ServerGroup>>>() {}.getType());
                // Reached only when the list fetch succeeded, so a failed load leaves the stored
                // servers as they were.
                ServerRepository.setServers(list);
            } catch (Throwable e) {
                // Throwable is caught so any failure, runtime errors included, reaches the
                // callback instead of ending the thread silently.
                error = e;
            }
            if (callback != null) {
                // Invoked on the worker thread; UI work in the callback has to be posted to the
                // main thread.
                callback.invoke(error);
            }
        }, "DataLoader").start();
    }

    private static <T> T get(String url, Type type) throws IOException, ApiException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new ApiException(code, connection.getResponseMessage());
            }
            ApiResponse<T> response;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                response = new Gson().fromJson(out.toString(StandardCharsets.UTF_8.name()), type);
            }
            // An envelope that parses but reports failure or carries no data becomes an error with
            // the HTTP code, here always 200.
            if (response == null || !response.isStatus() || response.getData() == null) {
                throw new ApiException(code, "The backend refused the request: " + url);
            }
            return response.getData();
        } finally {
            // Runs on every path, errors included.
            connection.disconnect();
        }
    }
}
