/*
 * Toggles which country row of a ServerListAdapter is expanded. Tapping the expanded row sets
 * selectedPosition to -1 and redraws that row; tapping any other row makes it the selection and
 * redraws both the old row and the new one.
 */
package app.servers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CountryClickListener implements View.OnClickListener {
    public final ServerListAdapter adapter;
    public final ServerListAdapter.CountryHolder holder;

    public CountryClickListener(ServerListAdapter adapterIn, ServerListAdapter.CountryHolder holderIn) {
        this.adapter = adapterIn;
        this.holder = holderIn;
    }

    @Override
    public final void onClick(View v) {
        ServerListAdapter adapter = this.adapter;
        ServerListAdapter.CountryHolder holder = this.holder;

        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        int previousPosition = adapter.selectedPosition;

        // holder.position is an index into countries, while the notify calls take adapter
        // positions. Example: with 2 selected, a tap on country 5 sets selectedPosition to 5, then
        // redraws adapter row 3 for the old selection and row 6 for the new one.
        if (previousPosition == holder.position) {
            adapter.selectedPosition = -1;
            int adapterPos = holder.getAdapterPosition();
            adapter.notifyItemRangeChanged(adapterPos, 1, null);

        } else {
            adapter.selectedPosition = holder.position;
            if (previousPosition >= 0) {
                // Row 0 is the auto-select header, so country rows are shifted by one
                adapter.notifyItemRangeChanged(previousPosition + 1, 1, null);
            }
            int adapterPos = holder.getAdapterPosition();
            adapter.notifyItemRangeChanged(adapterPos, 1, null);
        }
    }
}
