/*
 * Run on a worker thread, it measures the server's ping and passes the value to rows through a
 * ServerSelectRunnable posted to the UI thread. kind is stored but not read here.
 */
package f2;

import android.app.Activity;

import app.servers.ServerListAdapter;
import app.servers.ServerSelectRunnable;
import app.vpn.util.SpeedTester;
import cl.CountryInfo;

/**
 * Measures one server on a worker thread and draws the result into its row on the UI thread.
 */
public final class PingTask implements Runnable {
    public final CountryInfo server;
    public final ServerListAdapter adapter;
    public final ServerListAdapter.ItemClickCallback rows;
    public final int kind;

    public PingTask(CountryInfo server, ServerListAdapter adapter, ServerListAdapter.ItemClickCallback rows, int kind) {
        this.server = server;
        this.adapter = adapter;
        this.rows = rows;
        this.kind = kind;
    }

    @Override
    public final void run() {
        int ping = SpeedTester.testServer(server);
        Activity activity = adapter.activity;
        // A null or destroyed activity drops the result, so no row is touched after the screen is
        // gone.
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(new ServerSelectRunnable(rows, ping));
        }
    }
}
