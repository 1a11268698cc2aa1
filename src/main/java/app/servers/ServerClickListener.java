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

/**
 * Handles a tap on one server row inside an expanded country.
 */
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
        ServerListAdapter.CountryHolder holderInside = this.holder;
        ServerGroup selectedCountry = this.country;
        CountryInfo selectedServer_inside = this.server;

        Intrinsics.checkNotNullParameter(holderInside, "this$0");
        Intrinsics.checkNotNullParameter(selectedCountry, "$country");
        Intrinsics.checkNotNullParameter(selectedServer_inside, "$server");

        // A premium country opens PremiumActivity and saves nothing. The adapter's flag is always
        // false, so every premium country takes this path.
        if ((selectedCountry.isPremium() || selectedServer_inside.isPremium()) && !holderInside.outer.isPremium) {
            if (holderInside.outer.activity != null) {
                Intent intent = new Intent(holderInside.outer.activity, PremiumActivity.class);
                Activity activity = holderInside.outer.activity;

                Objects.requireNonNull(activity);
                activity.startActivity(intent);
            }

        } else {
            // The server is saved, then read back from the cache. The activity returns RESULT_OK
            // and finishes only if that read has a config; otherwise the picker stays open.
            ServerRepository.saveBestServer(selectedServer_inside);
            CountryInfo bestServer = ServerRepository.getCachedBestServer();

            if (bestServer != null && bestServer.getServerConfig() != null) {
                Intent resultIntent = new Intent();

                if (holderInside.outer.activity != null) {
                    holderInside.outer.activity.setResult(Activity.RESULT_OK, resultIntent);
                }
                if (holderInside.outer.activity != null) {
                    holderInside.outer.activity.finish();
                }
            }
        }
    }
}
