package servers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import loader.DataLoader;

/**
 * The server list's refresh: fetches the list again (with the app config when withConfig) and
 * reports to the callback on the loader's worker thread.
 */
public final class ServerFetcher {
    private ServerFetcher() {
    }

    /**
     * Static only. Nothing is returned; the outcome and any Throwable reach the callback.
     */
    public static void fetch(Function1<? super Throwable, Unit> callback, boolean withConfig) {
        DataLoader.load(callback, withConfig);
    }
}
