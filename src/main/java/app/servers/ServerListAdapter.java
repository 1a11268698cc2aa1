/*
 * Drives the server-picking list. Adapter row 0 is an auto-select header, and each later row is
 * one ServerGroup from countries, shifted by one. At most one country is expanded at a time,
 * tracked by selectedPosition. Binding that row inflates one item_server view per server into its
 * list container, highlights the server matching ServerRepository's cached best server, and shows
 * each ping as signal bars. Servers with a negative ping show a spinner and get a PingTask on a
 * new thread, handed a Pair of the country and server holders, the shape ServerSelectRunnable
 * unpacks. Taps go to CountryClickListener to expand a country and to ServerClickListener to
 * choose a server.
 */
package app.servers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import a3.BestServerFinder;

import cl.CountryInfo;
import cl.ServerGroup;

import com.usa_vpn.country_picker.CountryFlagPicker;

import f2.PingTask;

import fl.BitmapUtils;

import kotlin.jvm.internal.Intrinsics;

import com.dalridex.pardis.databinding.ServerSmartLocListLayoutBinding;

import com.usa_vpn.country_picker.CountryFlag;

import servers.ServerRepository;

import com.dalridex.pardis.databinding.ServerAutoSelectLayoutBinding;
import com.dalridex.pardis.databinding.MainServerItemBinding;

import x6.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import online.raltalix.vpn.android.client.R;
import online.raltalix.vpn.android.client.view.CountryFlagImageView;

public final class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * new Handler() binds to the Looper of the thread that builds the adapter, so construction
     * needs a thread with a Looper, normally the main thread.
     */
    public final Handler handler;
    public Activity activity;
    /**
     * Index into countries of the expanded country, not an adapter position; -1 means none is
     * expanded, so every country starts collapsed.
     */
    public int selectedPosition;
    public volatile boolean loading;
    /** Set once the screen is gone; the auto-select measuring stops. */
    public volatile boolean stopped;
    public boolean isRefreshing;
    /**
     * Starts true; AutoSelectHolder.refresh sets it to false when countries is empty at the time
     * it runs, and back to true otherwise.
     */
    public boolean hasCountries;
    /**
     * Always false: it is final and only assigned in the constructor.
     */
    public final boolean isPremium;
    /**
     * The list passed in is kept by reference, so it must be non-null for getItemCount, and
     * changes the caller makes to it appear here once the adapter is notified.
     */
    public List<ServerGroup> countries;
    public final CountryFlagPicker flagPicker;

    public ServerListAdapter(FragmentActivity activity, List list, CountryFlagPicker flagPicker) {
        this.handler = new Handler();
        this.selectedPosition = -1;
        this.hasCountries = true;
        this.activity = activity;
        this.countries = list;
        this.flagPicker = flagPicker;
        this.isPremium = false;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Position 0 is the header, which AutoSelectHolder fills when it is created, so binding
        // does nothing for it.
        if (position <= 0) {
            return;
        }

        CountryHolder holder = (CountryHolder) viewHolder;
        // Converts the adapter position to a countries index, e.g. adapter position 3 reads
        // countries.get(2); the click listeners read this field later.
        holder.position = position - 1;
        // Server rows from the previous bind are dropped first; without this, each rebind of an
        // expanded country would append a second set of rows.
        holder.binding.listContainer.removeAllViews();

        final ServerGroup country = this.countries.get(holder.position);
        String countryName = country.getCountryName();
        CountryFlag flag = null;

        // The flag lookup needs a name. With no name or no match the image is cleared, so a
        // recycled row does not keep another country's flag.
        if (countryName != null) {
            flag = holder.outer.flagPicker.findByName(countryName);
        }

        holder.binding.countryNameMain.setText(country.getCountryName());

        if (flag != null) {
            holder.binding.countryImageMain.setImageBitmap(
                    BitmapUtils.decodeBitmap(holder.outer.activity.getResources(), flag.flagResId));
        } else {
            holder.binding.countryImageMain.setImageDrawable(null);
        }

        if (country.isPremium()) {
            holder.binding.premiumIconMain.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the server
            // rows' premium icon below.
            holder.binding.premiumIconMain.setVisibility(View.INVISIBLE);
        }

        // Only the expanded country builds server rows; every other row hides its container, so
        // collapsing a country takes only a rebind.
        if (this.selectedPosition == holder.position) {
            final ServerGroup selectedCountry = this.countries.get(holder.position);
            ArrayList<CountryInfo> servers = this.countries.get(holder.position).getServers();

            if (servers != null) {
                for (final CountryInfo server : servers) {
                    // Inflated with no parent and added to listContainer below; with a null root,
                    // the layout root's own layout attributes are not applied.
                    View inflate = LayoutInflater.from(holder.outer.activity)
                            .inflate(R.layout.item_server, null, false);

                    // Binds item_server by hand; viewId tracks the first view that is missing
                    int viewId = R.id.ping_container;
                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ping_container)) != null) {
                        viewId = R.id.ping_layout;
                        LinearLayout pingLayoutView = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ping_layout);

                        if (pingLayoutView != null) {
                            viewId = R.id.ping_progress;
                            ProgressBar pingProgressView = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.ping_progress);

                            if (pingProgressView != null) {
                                viewId = R.id.ping_text;
                                TextView pingTextView = (TextView) ViewBindings.findChildViewById(inflate, R.id.ping_text);

                                if (pingTextView != null) {
                                    viewId = R.id.premium_icon;
                                    ImageView premiumIconView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.premium_icon);

                                    if (premiumIconView != null) {
                                        viewId = R.id.separator;
                                        View separatorView = ViewBindings.findChildViewById(inflate, R.id.separator);

                                        if (separatorView != null) {
                                            RelativeLayout rowRoot = (RelativeLayout) inflate;
                                            viewId = R.id.serverName;
                                            TextView serverNameView = (TextView) ViewBindings.findChildViewById(inflate, R.id.serverName);

                                            if (serverNameView != null) {
                                                viewId = R.id.signal_holder;
                                                LinearLayout signalHolderView = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.signal_holder);

                                                if (signalHolderView != null) {
                                                    viewId = R.id.strength_excellent;
                                                    View excellentView = ViewBindings.findChildViewById(inflate, R.id.strength_excellent);

                                                    if (excellentView != null) {
                                                        viewId = R.id.strength_good;
                                                        View goodView = ViewBindings.findChildViewById(inflate, R.id.strength_good);

                                                        if (goodView != null) {
                                                            viewId = R.id.strength_normal;
                                                            View normalView = ViewBindings.findChildViewById(inflate, R.id.strength_normal);

                                                            if (normalView != null) {
                                                                viewId = R.id.strength_weak;
                                                                View weakView = ViewBindings.findChildViewById(inflate, R.id.strength_weak);

                                                                if (weakView != null) {
                                                                    viewId = R.id.temp;
                                                                    RelativeLayout tempLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.temp);

                                                                    // Only when every required view is present does the
                                                                    // row get bound and filled, ending in continue; any
                                                                    // missing view skips that continue and falls through
                                                                    // to the throw after the chain.
                                                                    if (tempLayout != null) {
                                                                        ServerHolder subHolder = new ServerHolder(
                                                                                MainServerItemBinding.bind(inflate));

                                                                        holder.binding.listContainer.addView(subHolder.binding.getRoot());
                                                                        serverNameView.setText(server.getServerName());

                                                                        // The badge follows the country's premium flag, not
                                                                        // the server's; ServerClickListener checks both.
                                                                        if (selectedCountry.isPremium()) {
                                                                            subHolder.binding.premiumIcon.setVisibility(View.VISIBLE);
                                                                        } else {
                                                                            subHolder.binding.premiumIcon.setVisibility(View.GONE);
                                                                        }

                                                                        // Cleared first, then set only for the server whose
                                                                        // config equals the cached best server's;
                                                                        // Intrinsics.areEqual also treats two null configs
                                                                        // as equal.
                                                                        subHolder.binding.serverItem.setSelected(false);
                                                                        CountryInfo bestServer = ServerRepository.getCachedBestServer();

                                                                        if (bestServer != null
                                                                                && Intrinsics.areEqual(bestServer.getServerConfig(),
                                                                                server.getServerConfig())) {
                                                                            subHolder.binding.serverItem.setSelected(true);
                                                                        }

                                                                        int ping = server.ping;

                                                                        // For a negative ping the row shows a spinner and a
                                                                        // PingTask runs on its own thread. Each bind of the
                                                                        // expanded country starts one thread per such
                                                                        // server, so repeated binds can start several
                                                                        // threads for the same server.
                                                                        if (ping < 0) {
                                                                            MainServerItemBinding binding = subHolder.binding;
                                                                            binding.pingProgress.setVisibility(View.VISIBLE);
                                                                            binding.pingLayout.setVisibility(View.GONE);

                                                                            // The Pair holds the country holder first and the
                                                                            // server holder second, the order in which
                                                                            // ServerSelectRunnable reads them back.
                                                                            Pair subHolderPair = new Pair(7, holder, subHolder);

                                                                            PingTask pingTask = new PingTask(server, holder.outer,
                                                                                    subHolderPair, 1);

                                                                            new Thread(pingTask).start();

                                                                        } else {
                                                                            // A known ping is drawn at once; for example, 1500
                                                                            // gives three bars and yellow text.
                                                                            holder.bindPing(subHolder.binding, ping);

                                                                            MainServerItemBinding binding = subHolder.binding;
                                                                            binding.pingProgress.setVisibility(View.GONE);
                                                                            binding.pingLayout.setVisibility(View.VISIBLE);
                                                                        }

                                                                        // The listener captures this server and its country,
                                                                        // so each bind attaches a new one.
                                                                        subHolder.binding.serverItem.setOnClickListener(
                                                                                new ServerClickListener(holder, selectedCountry, server));

                                                                        // Every row gets a visible separator here; the step
                                                                        // after the loop hides the last one.
                                                                        subHolder.binding.separator.setVisibility(View.VISIBLE);

                                                                        continue;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Reached only when a view is missing: getResourceName turns viewId into its
                    // full resource name for the message, and the whole bind fails.
                    String missingId = inflate.getResources().getResourceName(viewId);
                    throw new NullPointerException("Missing required view with ID: " + missingId);
                }
            }

            // Hides the last server row's separator so no divider trails the list; skipped when
            // the country has no servers or a null list.
            if (holder.binding.listContainer.getChildCount() > 0) {
                LinearLayout parent = holder.binding.listContainer;
                parent.getChildAt(parent.getChildCount() - 1)
                        .findViewById(R.id.separator)
                        .setVisibility(View.GONE);
            }

            holder.binding.listContainer.setVisibility(View.VISIBLE);
        } else {
            holder.binding.listContainer.setVisibility(View.GONE);
        }

        // Set on every bind, so the listener always holds this holder, whose position field was
        // just updated.
        holder.binding.relativeRoot.setOnClickListener(new CountryClickListener(holder.outer, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // viewType comes from getItemViewType, and only the header yields 0.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_server_auto_select, parent, false);

            // Each required child is checked in turn, and the first one missing is named in a
            // NullPointerException rather than failing later during bind. countryImageMain,
            // countryImageMainCard and countryNameMain sit outside the viewId chain and throw
            // their own messages further down.
            CountryFlagImageView countryImage = (CountryFlagImageView)
                    ViewBindings.findChildViewById(inflate, R.id.countryImageMain);

            if (countryImage != null) {
                CardView countryCard = (CardView)
                        ViewBindings.findChildViewById(inflate, R.id.countryImageMainCard);

                if (countryCard != null) {
                    TextView countryName = (TextView)
                            ViewBindings.findChildViewById(inflate, R.id.countryNameMain);

                    if (countryName != null) {
                        int viewId = R.id.linear_loading;
                        LinearLayout loadingLayout = (LinearLayout)
                                ViewBindings.findChildViewById(inflate, R.id.linear_loading);

                        if (loadingLayout != null) {
                            viewId = R.id.linear_reload;
                            LinearLayout reloadLayout = (LinearLayout)
                                    ViewBindings.findChildViewById(inflate, R.id.linear_reload);

                            if (reloadLayout != null) {
                                LinearLayout rowRoot = (LinearLayout) inflate;
                                viewId = R.id.linear_server;
                                LinearLayout serverLayout = (LinearLayout)
                                        ViewBindings.findChildViewById(inflate, R.id.linear_server);

                                if (serverLayout != null) {
                                    viewId = R.id.ping_container;
                                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ping_container)) != null) {
                                        viewId = R.id.ping_layout;
                                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ping_layout)) != null) {
                                            viewId = R.id.ping_text;
                                            TextView pingText = (TextView)
                                                    ViewBindings.findChildViewById(inflate, R.id.ping_text);

                                            if (pingText != null) {
                                                viewId = R.id.progress_bar;
                                                ProgressBar progressBar = (ProgressBar)
                                                        ViewBindings.findChildViewById(inflate, R.id.progress_bar);

                                                if (progressBar != null) {
                                                    // relative_root is looked up without setting viewId
                                                    // first, so its else branch sets viewId to name the
                                                    // right view in the error.
                                                    RelativeLayout relativeRoot = (RelativeLayout)
                                                            ViewBindings.findChildViewById(inflate, R.id.relative_root);

                                                    if (relativeRoot != null) {
                                                        viewId = R.id.signal_holder;
                                                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.signal_holder)) != null) {
                                                            viewId = R.id.strength_excellent;
                                                            View excellentView = ViewBindings.findChildViewById(inflate, R.id.strength_excellent);

                                                            if (excellentView != null) {
                                                                viewId = R.id.strength_good;
                                                                View goodView = ViewBindings.findChildViewById(inflate, R.id.strength_good);

                                                                if (goodView != null) {
                                                                    viewId = R.id.strength_normal;
                                                                    View normalView = ViewBindings.findChildViewById(inflate, R.id.strength_normal);

                                                                    if (normalView != null) {
                                                                        viewId = R.id.strength_weak;
                                                                        View weakView = ViewBindings.findChildViewById(inflate, R.id.strength_weak);

                                                                        if (weakView != null) {
                                                                            // Every view was found; the holder's constructor
                                                                            // immediately starts the best-server search.
                                                                            return new AutoSelectHolder(ServerAutoSelectLayoutBinding.bind(inflate));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        viewId = R.id.relative_root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        String missingId = inflate.getResources().getResourceName(viewId);
                        throw new NullPointerException("Missing required view with ID: " + missingId);
                    }

                    throw new NullPointerException("Missing required view with ID: "
                            + inflate.getResources().getResourceName(R.id.countryNameMain));
                }

                throw new NullPointerException("Missing required view with ID: "
                        + inflate.getResources().getResourceName(R.id.countryImageMainCard));
            }

            throw new NullPointerException("Missing required view with ID: "
                    + inflate.getResources().getResourceName(R.id.countryImageMain));
        }

        // Any viewType other than 0 gets a country row.
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country_layout, parent, false);

        CountryFlagImageView countryImage = (CountryFlagImageView)
                ViewBindings.findChildViewById(inflate, R.id.countryImageMain);

        if (countryImage != null) {
            CardView countryCard = (CardView)
                    ViewBindings.findChildViewById(inflate, R.id.countryImageMainCard);

            if (countryCard != null) {
                TextView countryName = (TextView)
                        ViewBindings.findChildViewById(inflate, R.id.countryNameMain);

                if (countryName != null) {
                    int viewId = R.id.list_container;
                    LinearLayout listContainer = (LinearLayout)
                            ViewBindings.findChildViewById(inflate, R.id.list_container);

                    if (listContainer != null) {
                        viewId = R.id.premium_icon_main;
                        ImageView premiumIcon = (ImageView)
                                ViewBindings.findChildViewById(inflate, R.id.premium_icon_main);

                        if (premiumIcon != null) {
                            RelativeLayout relativeRoot = (RelativeLayout)
                                    ViewBindings.findChildViewById(inflate, R.id.relative_root);

                            if (relativeRoot != null) {
                                viewId = R.id.selected;
                                ImageView selectedIcon =
                                        (ImageView) ViewBindings.findChildViewById(inflate, R.id.selected);

                                if (selectedIcon != null) {
                                    // The layout root must be a LinearLayout, or this cast throws.
                                    LinearLayout root = (LinearLayout) inflate;

                                    return new CountryHolder(ServerSmartLocListLayoutBinding.bind(root));
                                }
                            } else {
                                viewId = R.id.relative_root;
                            }
                        }
                    }

                    String missingId = inflate.getResources().getResourceName(viewId);
                    throw new NullPointerException("Missing required view with ID: " + missingId);
                }

                throw new NullPointerException("Missing required view with ID: "
                        + inflate.getResources().getResourceName(R.id.countryNameMain));
            }

            throw new NullPointerException("Missing required view with ID: "
                    + inflate.getResources().getResourceName(R.id.countryImageMainCard));
        }

        throw new NullPointerException("Missing required view with ID: "
                + inflate.getResources().getResourceName(R.id.countryImageMain));
    }

    @Override
    public final int getItemCount() {
        // One more than the country count because of the header; an empty list shows only the
        // header.
        return this.countries.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Must match onCreateViewHolder, which treats 0 as the header and any other value as a
        // country row.
        return position == 0 ? 0 : 1;
    }

    public final class AutoSelectHolder extends RecyclerView.ViewHolder {
        public static final int STABLE = 0;
        public CountryInfo server;
        public ServerAutoSelectLayoutBinding binding;
        public final ServerListAdapter adapter = ServerListAdapter.this;

        public AutoSelectHolder(ServerAutoSelectLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Called from the constructor, so creating a header holder is enough to start a
            // search; each new header holder starts its own.
            refresh();

            this.binding.relativeRoot.setOnClickListener(new AutoSelectClickListener(0, ServerListAdapter.this, this));
        }

        public final void refresh() {
            // With no countries nothing is searched and only hasCountries changes; the three
            // layouts keep their current visibility.
            if (!ServerListAdapter.this.countries.isEmpty()) {

                Activity activity = ServerListAdapter.this.activity;
                if (activity != null && !activity.isDestroyed()) {
                    // Skipped when the activity is null or destroyed. runOnUiThread runs the
                    // action immediately when already on the UI thread, as during
                    // onCreateViewHolder, so AutoSelectUiRunnable then runs before the visibility
                    // changes below; from any other thread it is queued instead.
                    activity.runOnUiThread(new AutoSelectUiRunnable(this, 0));
                }

                // The loading layout shows while BestServerFinder runs on a new thread. The reload
                // and server layouts are hidden here.
                ServerListAdapter.this.hasCountries = true;
                binding.linearReload.setVisibility(View.GONE);
                binding.linearServer.setVisibility(View.GONE);
                binding.linearLoading.setVisibility(View.VISIBLE);

                BestServerFinder targetRunnable = new BestServerFinder(ServerListAdapter.this, this);
                // Each refresh call starts a new thread, and BestServerFinder is given both this
                // adapter and this header holder.
                new Thread(targetRunnable).start();
            } else {
                ServerListAdapter.this.hasCountries = false;
            }
        }
    }

    public final class CountryHolder extends RecyclerView.ViewHolder {
        /**
         * Index into countries, rewritten on every bind; the click listeners read it when a tap
         * happens.
         */
        public int position;
        public ServerSmartLocListLayoutBinding binding;
        // Adapter that created this holder
        final ServerListAdapter outer = ServerListAdapter.this;

        public CountryHolder(ServerSmartLocListLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Formats the label, e.g. "1500 ms", and lights bars by range: 1 to 1000 lights four bars
         * with green text, 1001 to 2000 three bars in yellow, 2001 to 4000 two bars using the
         * black color resource, and anything else, including 0 and negatives, none in red.
         */
        public final void bindPing(MainServerItemBinding binding, int ping) {
            binding.strengthExcellent.setSelected(false);
            binding.strengthGood.setSelected(false);
            binding.strengthNormal.setSelected(false);
            binding.strengthWeak.setSelected(false);

            TextView pingTextView = binding.pingText;
            // String.format uses the default locale, so the digits follow the device's locale.
            String pingLabel = String.format("%s ms", Arrays.copyOf(new Object[]{ping}, 1));
            Intrinsics.checkNotNullExpressionValue(pingLabel, "format(format, *args)");

            pingTextView.setText(pingLabel);

            // The lower the ping, the more signal bars are lit
            if (1 <= ping && ping < 1001) {
                binding.strengthExcellent.setSelected(true);
                binding.strengthGood.setSelected(true);
                binding.strengthNormal.setSelected(true);
                binding.strengthWeak.setSelected(true);

                TextView textView = binding.pingText;
                int color = Color.parseColor("#1FA334");

                textView.setTextColor(color);

            } else if (1001 <= ping && ping < 2001) {
                binding.strengthExcellent.setSelected(false);
                binding.strengthGood.setSelected(true);
                binding.strengthNormal.setSelected(true);
                binding.strengthWeak.setSelected(true);

                binding.pingText.setTextColor(Color.YELLOW);

            } else if (2001 <= ping && ping < 4001) {
                binding.strengthExcellent.setSelected(false);
                binding.strengthGood.setSelected(false);
                binding.strengthNormal.setSelected(true);
                binding.strengthWeak.setSelected(true);

                TextView textView = binding.pingText;
                Context context = ServerListAdapter.this.activity;

                // The color resource needs the adapter's activity; requireNonNull throws if
                // activity is null.
                Objects.requireNonNull(context);
                textView.setTextColor(context.getColor(R.color.black));

            } else {
                // Reached for 0, for negatives and for anything above 4000.
                binding.strengthExcellent.setSelected(false);
                binding.strengthGood.setSelected(false);
                binding.strengthNormal.setSelected(false);
                binding.strengthWeak.setSelected(false);

                binding.pingText.setTextColor(Color.RED);
            }
        }

        public static final int STABLE = 0;
    }

    /**
     * A plain wrapper, not a RecyclerView holder: server rows are rebuilt on each bind of their
     * country rather than recycled.
     */
    public static final class ServerHolder {
        public MainServerItemBinding binding;

        public ServerHolder(MainServerItemBinding binding) {
            this.binding = binding;
        }
    }

    /**
     * An empty marker type. ServerSelectRunnable casts its callback to Pair, so the object passed
     * as the callback must be a Pair.
     */
    public interface ItemClickCallback {}
}
