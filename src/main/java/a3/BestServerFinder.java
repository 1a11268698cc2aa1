package a3;

import android.app.Activity;

import online.raltalix.vpn.android.client.PostedAction;

import app.servers.AutoSelectUiRunnable;
import app.servers.ServerListAdapter;
import app.vpn.util.SpeedTester;
import cl.CountryInfo;
import cl.ServerGroup;

/**
 * Auto-select: measures every server the user may use (premium ones only for a paying user) and
 * shows the one with the lowest ping in the header row, or the reload state when none answers.
 * The adapter's loading flag is set while it measures; it stops early once the screen is gone.
 */
public final class BestServerFinder implements Runnable {
    /**
     * Both fields are public so the click listener and UI runnables can share the same adapter and
     * holder.
     */
    public final ServerListAdapter adapter;
    public final ServerListAdapter.AutoSelectHolder holder;

    public BestServerFinder(ServerListAdapter adapter, ServerListAdapter.AutoSelectHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        // Set before the thread starts, so a refresh right after is already refused.
        adapter.loading = true;
    }

    @Override
    public final void run() {
        // best stays null when no server gives a usable ping, and then the reload state is posted
        // instead of a server.
        CountryInfo best = null;
        try {
            for (ServerGroup group : adapter.countries) {
                if (group.getServers() == null || (group.isPremium() && !adapter.isPremium)) {
                    continue;
                }
                for (CountryInfo server : group.getServers()) {
                    if (adapter.stopped) {
                        return;
                    }
                    if (server.isPremium() && !adapter.isPremium) {
                        continue;
                    }
                    int ping = SpeedTester.testServer(server);
                    // A negative ping counts as no answer. The comparison is strict, so on equal
                    // pings the server met first in list order is kept.
                    if (ping >= 0 && (best == null || ping < best.ping)) {
                        best = server;
                    }
                }
            }
        } finally {
            // This is in finally so the flag is cleared even on an early stop or a throwing test.
            // Otherwise AutoSelectClickListener would ignore every later tap.
            adapter.loading = false;
        }
        // Not reached after an early stop, so holder.server then keeps its previous value.
        holder.server = best;
        Activity activity = adapter.activity;
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(best != null ? new AutoSelectUiRunnable(holder, 1) : new PostedAction(holder, 18));
        }
    }
}
