package app.servers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cl.CountryInfo;
import cl.ServerGroup;
import servers.ServerRepository;

/**
 * Tap on the auto-select header: while measuring nothing happens; with no working server found it
 * measures again; otherwise the best server is stored like a picked one and the screen returns
 * RESULT_OK.
 */
public final class AutoSelectClickListener implements View.OnClickListener {
    public final int kind;
    public final ServerListAdapter adapter;
    public final ServerListAdapter.AutoSelectHolder holder;

    public AutoSelectClickListener(int kind, ServerListAdapter adapter, ServerListAdapter.AutoSelectHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Taps during a measurement are ignored. BestServerFinder sets loading in its constructor
        // and clears it in finally.
        if (adapter.loading) {
            return;
        }
        CountryInfo best = holder.server;
        if (best == null) {
            // Nothing answered last time: every server is measured again.
            for (ServerGroup group : adapter.countries) {
                if (group.getServers() != null) {
                    for (CountryInfo server : group.getServers()) {
                        server.ping = -2;
                    }
                }
            }
            holder.refresh();
            return;
        }
        ServerRepository.saveBestServer(best);
        // The screen closes only if the stored server reads back with a server config. Otherwise
        // the tap leaves the screen open and sets no result.
        CountryInfo stored = ServerRepository.getCachedBestServer();
        Activity activity = adapter.activity;
        if (stored != null && stored.getServerConfig() != null && activity != null) {
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        }
    }
}
