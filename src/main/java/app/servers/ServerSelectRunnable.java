/*
 * Applies a measured ping to one server row. It unpacks the country holder and the server holder
 * from the Pair passed in as the callback, draws the ping through bindPing, and swaps the progress
 * bar for the ping layout. Because it changes views, it must run on the main thread.
 */
package app.servers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import x6.Pair;

public final class ServerSelectRunnable implements Runnable {

    public final ServerListAdapter.ItemClickCallback callback;
    /**
     * The ping in milliseconds; it goes straight to bindPing.
     */
    public final int pingMs;


    public ServerSelectRunnable(ServerListAdapter.ItemClickCallback callbackIn , int pingIn) {
        this.callback = callbackIn;
        this.pingMs = pingIn;
    }

    @Override
    public final void run() {
        ServerListAdapter.ItemClickCallback rowPair = this.callback;
        int pingMs = this.pingMs;
        Intrinsics.checkNotNullParameter(rowPair, "$callback");
        // first must be the CountryHolder and second the ServerHolder, the order onBindViewHolder
        // builds them in; anything else fails these casts with ClassCastException.
        Pair pair = (Pair) rowPair;
        ServerListAdapter.CountryHolder holder = (ServerListAdapter.CountryHolder) pair.first;
        ServerListAdapter.ServerHolder serverHolder = (ServerListAdapter.ServerHolder) pair.second;

        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(serverHolder, "$subHolder");
        holder.bindPing(serverHolder.binding, pingMs);
        com.dalridex.pardis.databinding.MainServerItemBinding binding = serverHolder.binding;
        binding.pingProgress.setVisibility(View.GONE);
        binding.pingLayout.setVisibility(View.VISIBLE);
    }
}
