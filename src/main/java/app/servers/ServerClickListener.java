/*
 * Handles a tap on one server row inside an expanded country. If the country or the server is
 * premium and the adapter is not, it opens PremiumActivity. Otherwise it saves the server through
 * ServerRepository as the best server. If the cached best server then has a config, the screen
 * returns RESULT_OK and closes.
 */
package app.servers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cl.CountryInfo;
import cl.ServerGroup;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import online.raltalix.vpn.android.client.activity.PremiumActivity;

import servers.ServerRepository;

public final class ServerClickListener implements View.OnClickListener {
    public final CountryInfo server;
    public final ServerGroup country;
    public final ServerListAdapter.CountryHolder holder;

    public ServerClickListener(ServerListAdapter.CountryHolder hold, ServerGroup selectedCountry,
                   CountryInfo selectedServer)
    {
        this.holder = hold;
        this.country = selectedCountry;
        this.server = selectedServer;
    }

    @Override
    public final void onClick(View v) {
        ServerListAdapter.CountryHolder rowHolder = this.holder;
        ServerGroup selectedCountry = this.country;
        CountryInfo clickedServer = this.server;

        Intrinsics.checkNotNullParameter(rowHolder, "this$0");
        Intrinsics.checkNotNullParameter(selectedCountry, "$country");
        Intrinsics.checkNotNullParameter(clickedServer, "$server");

        // isPremium is final and set to false in the adapter's constructor, so a premium flag on
        // either the country or the server always takes this branch.
        if ((selectedCountry.isPremium() || clickedServer.isPremium()) && !rowHolder.outer.isPremium) {
            if (rowHolder.outer.activity != null) {
                Intent intent = new Intent(rowHolder.outer.activity, PremiumActivity.class);
                Activity activity = rowHolder.outer.activity;

                // The null check just above makes this requireNonNull pass; it only repeats that
                // guarantee.
                Objects.requireNonNull(activity);
                activity.startActivity(intent);
            }

        } else {
            ServerRepository.saveBestServer(clickedServer);
            // Read back after saving; when no cached server or no config comes back, nothing else
            // happens and the screen stays open.
            CountryInfo bestServer = ServerRepository.getCachedBestServer();

            if (bestServer != null && bestServer.getServerConfig() != null) {
                // The result intent carries no extras, only the RESULT_OK code.
                Intent resultIntent = new Intent();

                if (rowHolder.outer.activity != null) {
                    rowHolder.outer.activity.setResult(Activity.RESULT_OK, resultIntent);
                }
                if (rowHolder.outer.activity != null) {
                    rowHolder.outer.activity.finish();
                }
            }
        }
    }
}
