/*
 * Fills in the auto-select header row from holder.server, switching which of its three panels is
 * visible. Only one panel is left visible after each run.
 */
package app.servers;

import android.graphics.Color;
import android.view.View;

import com.dalridex.pardis.databinding.ServerAutoSelectLayoutBinding;
import com.usa_vpn.country_picker.CountryFlag;

import cl.CountryInfo;
import fl.BitmapUtils;

/**
 * The header row's states: kind 0 shows that measuring runs, kind 1 shows the best server that
 * BestServerFinder found (flag, name, ping and signal bars).
 */
public final class AutoSelectUiRunnable implements Runnable {
    public final ServerListAdapter.AutoSelectHolder holder;
    public final int kind;

    public AutoSelectUiRunnable(ServerListAdapter.AutoSelectHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ServerAutoSelectLayoutBinding binding = holder.binding;
        CountryInfo server = holder.server;
        // A null server falls back to the loading panel even for kind 1, so an empty server panel
        // is not shown.
        if (kind == 0 || server == null) {
            binding.linearReload.setVisibility(View.GONE);
            binding.linearServer.setVisibility(View.GONE);
            binding.linearLoading.setVisibility(View.VISIBLE);
            return;
        }
        binding.countryNameMain.setText(server.getCountryName() + " - " + server.getServerName());
        // The flag is looked up by country code first, then by country name. If neither is found,
        // the previous image stays.
        CountryFlag flag = holder.adapter.flagPicker.findByName(server.getCountryCode());
        if (flag == null && server.getCountryName() != null) {
            flag = holder.adapter.flagPicker.findByName(server.getCountryName());
        }
        if (flag != null) {
            binding.countryImageMain.setImageBitmap(
                    BitmapUtils.decodeBitmap(binding.getRoot().getResources(), flag.flagResId));
        }
        int ping = server.ping;
        binding.pingText.setText(ping + " ms");
        binding.pingText.setTextColor(ping <= 1000 ? Color.parseColor("#1FA334") : ping <= 2000 ? Color.YELLOW : Color.RED);
        // Worked thresholds: 800 ms is green with four bars, 1500 ms yellow with three, 3000 ms
        // red with two, and 5000 ms red with none.
        binding.strengthExcellent.setSelected(ping <= 1000);
        binding.strengthGood.setSelected(ping <= 2000);
        binding.strengthNormal.setSelected(ping <= 4000);
        binding.strengthWeak.setSelected(ping <= 4000);
        binding.linearLoading.setVisibility(View.GONE);
        binding.linearReload.setVisibility(View.GONE);
        binding.linearServer.setVisibility(View.VISIBLE);
    }
}
