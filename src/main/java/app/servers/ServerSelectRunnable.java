package app.servers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import x6.Pair;

/**
 * Draws a measured ping into one server row.
 */
public final class ServerSelectRunnable implements Runnable {

    public final ServerListAdapter.ItemClickCallback callback;
    /**
     * Holds the ping in milliseconds, not a list position; it goes straight to bindPing.
     */
    public final int position;


    public ServerSelectRunnable(ServerListAdapter.ItemClickCallback callbackIn , int posIn) {
        this.callback = callbackIn;
        this.position = posIn;
    }

    @Override
    public final void run() {
        ServerListAdapter.ItemClickCallback subHolder = this.callback;
        int position = this.position;
        Intrinsics.checkNotNullParameter(subHolder, "$callback");
        // The callback must be the Pair built in onBindViewHolder, with the CountryHolder first
        // and the ServerHolder second. Anything else fails the cast.
        Pair pair = (Pair) subHolder;
        ServerListAdapter.CountryHolder holder = (ServerListAdapter.CountryHolder) pair.first;
        ServerListAdapter.ServerHolder subHolders = (ServerListAdapter.ServerHolder) pair.second;

        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(subHolders, "$subHolder");
        holder.bindPing(subHolders.binding, position);
        com.dalridex.pardis.databinding.MainServerItemBinding binding = subHolders.binding;
        binding.pingProgress.setVisibility(View.GONE);
        binding.pingLayout.setVisibility(View.VISIBLE);
    }
}
