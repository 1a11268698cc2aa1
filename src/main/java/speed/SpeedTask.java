package speed;

import java.net.InetAddress;
import java.net.URL;

import loader.DataLoader;
import online.raltalix.vpn.android.client.App;

/**
 * Prepares a speed test: reads the speed-test endpoint from the backend setting and resolves its
 * host, so that the name lookup is not counted in the ping. The runner waits for it with join().
 */
public class SpeedTask extends Thread {
    /** The endpoint's base URL once prepared; null while running or when preparing failed. */
    public volatile String baseUrl;

    @Override
    public void run() {
        try {
            String url = DataLoader.baseUrl(App.getContext());
            InetAddress.getByName(new URL(url).getHost());
            // Set only after the host resolved, so null after join() means the endpoint cannot be
            // used.
            baseUrl = url;
        } catch (Exception e) {
            // Any failure ends here and is only logged.
            App.Logger.log("speed test endpoint: " + e);
        }
    }
}
