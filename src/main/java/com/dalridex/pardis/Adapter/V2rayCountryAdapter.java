/*
 * Shows V2Ray servers for the user to pick one. Row 0 finds the lowest-ping reachable server on a
 * background thread, and each later row is a collapsible group of servers that share a flag name.
 * The constructor groups the models by flag name, puts free servers ahead of premium ones inside
 * each group, and puts groups with no premium server ahead of groups with any. Either way of
 * choosing stores a copy of the model under "best_server_model_vray" in the "DATA" preferences
 * and, if it reads back with a config, finishes the activity with RESULT_OK. The measuringPing and
 * stopMeasuringPing flags are shared by the auto row's worker thread, its click handler and the
 * host, which reaches them through isMeasuringPing() and stopMeasuringPing().
 */
package com.dalridex.pardis.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalridex.pardis.Activity.Premium.Premium_Screen;
import com.dalridex.pardis.AppController.Application;
import com.dalridex.pardis.Model.ApiDataModelUpdatedVray;
import com.dalridex.pardis.Model.V2rayModel;
import com.dalridex.pardis.R;
import com.dalridex.pardis.Utils.BillingUtils;
import com.dalridex.pardis.Utils.Constant;
import com.dalridex.pardis.Utils.Ping;
import com.dalridex.pardis.databinding.MainServerItemBinding;
import com.dalridex.pardis.databinding.ServerAutoSelectLayoutBinding;
import com.dalridex.pardis.databinding.ServerSmartLocListLayoutBinding;
import com.usa_vpn.country_picker.CountryFlagPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import country.Country;
import util.AppLog;

public class V2rayCountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    private final List<V2rayModel> v2rayModels;
    /**
     * Maps each flag name to that flag's servers; it is built by Collectors.groupingBy, which
     * throws NullPointerException if any model's flag name is null.
     */
    private Map<String, List<V2rayModel>> GroupedV2rayModels;
    /**
     * Gives the group order for rows 1 onward: keys index i is shown at adapter position i + 1.
     */
    private final List<String> keys;
    private final CountryFlagPicker picker;
    private final boolean userIsPremium;
    private final SharedPreferences sharedPreferences;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the adapter; per-row ping results are delivered through it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the keys index of the expanded group, or -1 when all groups are collapsed; only one
     * group is open at a time.
     */
    private int opened = -1;
    /**
     * Starts true, so taps on the auto row are ignored until measure() either finds a server or
     * ends; it is written by the worker thread and read by the click handler and
     * isMeasuringPing().
     */
    private boolean measuringPing = true;
    /**
     * Set by stopMeasuringPing() and never cleared by this class, so every later measurement loop
     * exits before pinging its first model.
     */
    private boolean stopMeasuringPing = false;

    public V2rayCountryAdapter(Activity activity_, List<V2rayModel> v2rayModels_, CountryFlagPicker picker, boolean userIsPremium) {
        activity = activity_;
        v2rayModels = v2rayModels_;

        GroupedV2rayModels = new HashMap<>();

        // group servers according to flag name
        GroupedV2rayModels = v2rayModels_.stream().collect(Collectors.groupingBy(V2rayModel::getV2ray_flagname));

        // sort the servers in each flag group according to type
        GroupedV2rayModels.forEach((s, list) -> list.sort(V2rayCountryAdapter::compareByServerType));

        // store the flag names as group keys
        keys = new ArrayList<>(GroupedV2rayModels.keySet());

        // sort groups according to type
        keys.sort((s, s1) -> {
            if (GroupedV2rayModels.get(s) == null) return 0;
            if (GroupedV2rayModels.get(s1) == null) return 0;

            // b1 and b2 are true when a group holds at least one premium server (server type
            // true), and returning 1 puts a premium group after a free-only one. Example: groups A
            // {free} and B {free, premium} sort as A, B; two free-only groups compare equal and
            // keep their relative order.
            boolean b1 = GroupedV2rayModels.get(s).stream().anyMatch(V2rayModel::getV2ray_server_type);
            boolean b2 = GroupedV2rayModels.get(s1).stream().anyMatch(V2rayModel::getV2ray_server_type);

            if (b1 == b2) return 0;
            return b1 ? 1 : -1;
        });

        this.picker = picker;
        this.userIsPremium = userIsPremium;
        sharedPreferences = activity.getSharedPreferences("DATA", Context.MODE_PRIVATE);
    }

    @SuppressLint({"ObsoleteSdkInt", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Row 0 is the auto-select holder, which did its work when it was created and needs no
        // binding; row p binds keys index p - 1.
        if (position > 0)
            ((V2rayAdapterViewHolder) holder).validate(position - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ServerAutoSelectLayoutBinding binding = ServerAutoSelectLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new V2rayAdapterAutoViewHolder(binding);
        } else {
            ServerSmartLocListLayoutBinding binding = ServerSmartLocListLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new V2rayAdapterViewHolder(binding);
        }
    }

    /**
     * Puts free servers (type false) before premium ones (type true). It returns 1 only when a is
     * premium and b is free, -1 for the reverse, and 0 when both match, so the stable List.sort
     * keeps the original order among servers of the same type.
     */
    public static int compareByServerType(V2rayModel a, V2rayModel b) {
        if (a.getV2ray_server_type() == b.getV2ray_server_type()) return 0;
        return (a.getV2ray_server_type() && !b.getV2ray_server_type()) ? 1 : -1;
    }

    @Override
    public int getItemCount() {
        // add one for best server view
        return keys.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets view type 0; onCreateViewHolder inflates the auto-select layout for
        // it and the group layout for every other type.
        if (position == 0) return 0;
        else return 1;
    }

    public boolean isMeasuringPing() {
        return measuringPing;
    }

    /**
     * Only raises a flag. The running worker thread sees it before pinging its next model and then
     * exits without resetting measuringPing or hiding the progress bar.
     */
    public void stopMeasuringPing() {
        stopMeasuringPing = true;
    }

    /**
     * Auto-select row: keeps the lowest-ping server found so far in selectedV2rayModel and shows
     * it each time it improves.
     */
    public class V2rayAdapterAutoViewHolder extends RecyclerView.ViewHolder {
        public ServerAutoSelectLayoutBinding binding;
        public V2rayModel selectedV2rayModel = null;

        public V2rayAdapterAutoViewHolder(ServerAutoSelectLayoutBinding binding_) {
            super(binding_.getRoot());
            binding = binding_;

            // Measurement starts as soon as RecyclerView creates this holder, not when it is
            // bound.
            measure();

            binding.relativeRoot.setOnClickListener(view -> {
                // Taps are ignored while a measurement is still running and no server has been
                // chosen yet. The flag clears as soon as the first working server is found, or when
                // the measurement ends without one.
                if (measuringPing) return;

                // Only the listed fields are copied into the new model before it is stored, so it
                // keeps its defaults for everything else, such as the ping value. With no
                // selection, a tap starts a new measurement.
                if (selectedV2rayModel != null) {
                    V2rayModel v2rayModel = new V2rayModel();
                    v2rayModel.setId(selectedV2rayModel.getId());
                    v2rayModel.setV2ray_name(selectedV2rayModel.getV2ray_name());
                    v2rayModel.setV2ray_config(selectedV2rayModel.getV2ray_config());
                    v2rayModel.setV2ray_servername(selectedV2rayModel.getV2ray_servername());
                    v2rayModel.setV2ray_flagname(selectedV2rayModel.getV2ray_flagname());
                    v2rayModel.setV2ray_city(selectedV2rayModel.getV2ray_city());
                    v2rayModel.setV2ray_ip(selectedV2rayModel.getV2ray_ip());
                    v2rayModel.setV2ray_server_type(selectedV2rayModel.getV2ray_server_type());
                    v2rayModel.setV2ray_server_active(selectedV2rayModel.getV2ray_server_active());

                    Constant.storeValueToPreference(sharedPreferences, "best_server_model_vray", v2rayModel);

                    // The stored model is read back, and the activity closes only when that read
                    // gives a model with a non-null config; otherwise the screen stays open.
                    if (Constant.getBestServer_after_calculation_vray(sharedPreferences) != null && Objects.requireNonNull(Constant.getBestServer_after_calculation_vray(sharedPreferences)).getV2ray_config() != null) {
                        Intent resultIntent = new Intent();
                        if (activity != null && !activity.isDestroyed()) {
                            activity.setResult(Activity.RESULT_OK, resultIntent);
                            activity.finish();
                        }
                    }
                } else
                    measure();

            });
        }

        public void measure() {
            // Premium status is read from BillingUtils when measure() starts, not from the
            // constructor's userIsPremium, so the two can differ.
            boolean userPremium = BillingUtils.INSTANCE.isUserPremium();

            // With no servers, the views are left as they are and only the flag is cleared, so the
            // next tap runs measure() again.
            if (v2rayModels.size() == 0) {
                measuringPing = false;
                return;
            }

            // measure() first runs from the holder's constructor, so the visibility changes below
            // happen on the calling thread, while the progress bar change is queued to the UI
            // thread.
            if (activity != null && !activity.isDestroyed())
                activity.runOnUiThread(this::startProgress);

            measuringPing = true;

            binding.linearReload.setVisibility(View.GONE);
            binding.linearServer.setVisibility(View.GONE);
            binding.linearLoading.setVisibility(View.VISIBLE);

            // now try to ping all servers async
            new Thread(() -> {
                // Tells the code after the loop whether the loop ended early through
                // stopMeasuringPing().
                boolean stopped = false;
                int ping;

                // -1 means no reachable server has been found yet.
                int bestPing_ = -1;
                // Servers are tried in the order of the list passed to the constructor, not in the
                // grouped order.
                for (V2rayModel model : v2rayModels) {
                    if (stopMeasuringPing) {
                        stopped = true;
                        break;
                    }

                    // if user is not premium then don't ping premium servers
                    if (userPremium || !model.getV2ray_server_type()) {
                        Context context = Application.getContext();
                        // Without an application context, the server is skipped and counts as
                        // unreachable.
                        if (context == null) continue;

                        ping = Ping.testV2ray(context, model);

                        // A result of -1 counts as a failed ping. A server wins only with a
                        // strictly lower ping, so ties keep the earlier one. Example: pings 800,
                        // -1, 500, 500, 600 select the first server, then the third, and stop
                        // there.
                        if (ping != -1
                                && (ping < bestPing_ || bestPing_ == -1)) {

                            // Clearing the flag at the first success lets a tap take the current
                            // best while the loop keeps looking for a better one.
                            measuringPing = false;
                            selectedV2rayModel = model;

                            // showSelectedServer reads selectedV2rayModel when it runs on the UI
                            // thread, so it may already show a later, better server.
                            if (activity != null && !activity.isDestroyed())
                                activity.runOnUiThread(this::showSelectedServer);

                            bestPing_ = ping;
                        }
                    }
                }

                if (!stopped) {
                    // The measurement is over, so a tap on the reload row can start another one.
                    measuringPing = false;
                    if (selectedV2rayModel == null) {
                        if (activity != null && !activity.isDestroyed())
                            activity.runOnUiThread(this::showNotFound);
                    }

                    if (activity != null && !activity.isDestroyed())
                        activity.runOnUiThread(this::endProgress);
                }
            }).start();
        }

        private void startProgress() {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        private void endProgress() {
            binding.progressBar.setVisibility(View.GONE);
        }

        private void showNotFound() {
            showToastyError("Can not find working server");
            binding.linearReload.setVisibility(View.VISIBLE);
            binding.linearServer.setVisibility(View.GONE);
            binding.linearLoading.setVisibility(View.GONE);
        }

        private void showSelectedServer() {
            Country country;
            // The flag name is looked up in the picker; an unknown name leaves the previous flag
            // image in place.
            country = picker.getCountryByName(selectedV2rayModel.getV2ray_flagname());

            if (country != null)
                binding.countryImageMain.setImageBitmap(Constant.decodeSampledBitmapFromResource(activity.getResources(), country.flag, 50, 50));

            // The number shown comes from the model's getPing_val(), not from the value measured
            // in the loop.
            showPing(selectedV2rayModel.getPing_val());

            binding.countryNameMain.setText(selectedV2rayModel.getV2ray_city());

            binding.linearServer.setVisibility(View.VISIBLE);
            binding.linearLoading.setVisibility(View.GONE);
            binding.linearReload.setVisibility(View.GONE);
        }

        /**
         * Fills four strength bars by tier: 1 to 1000 ms gives all four and green, 1001 to 2000
         * gives three and yellow, and 2001 to 4000 gives two and the black colour resource.
         * Anything else, including 0 and -1, gives none and red. Example: 1500 selects good,
         * normal and weak and turns the text yellow.
         */
        private void showPing(int ping) {
            binding.strengthExcellent.setSelected(false);
            binding.strengthGood.setSelected(false);
            binding.strengthNormal.setSelected(false);
            binding.strengthWeak.setSelected(false);
            binding.pingText.setText(String.format("%s ms", ping));

            if (ping > 0 && ping <= 1000) {
                binding.strengthExcellent.setSelected(true);
                binding.strengthGood.setSelected(true);
                binding.strengthNormal.setSelected(true);
                binding.strengthWeak.setSelected(true);
                binding.pingText.setTextColor(Color.parseColor("#1FA334"));
            } else if (ping > 1000 && ping <= 2000) {
                binding.strengthExcellent.setSelected(false);
                binding.strengthGood.setSelected(true);
                binding.strengthNormal.setSelected(true);
                binding.strengthWeak.setSelected(true);
                binding.pingText.setTextColor(Color.YELLOW);
            } else if (ping > 2000 && ping <= 4000) {
                binding.strengthExcellent.setSelected(false);
                binding.strengthGood.setSelected(false);
                binding.strengthNormal.setSelected(true);
                binding.strengthWeak.setSelected(true);
                binding.pingText.setTextColor(activity.getColor(R.color.black));
            } else {
                binding.strengthExcellent.setSelected(false);
                binding.strengthGood.setSelected(false);
                binding.strengthNormal.setSelected(false);
                binding.strengthWeak.setSelected(false);
                binding.pingText.setTextColor(Color.RED);
            }
        }

        private void showToastyError(String m) {
            AppLog.show(3, activity, m);
        }
    }

    /**
     * Group row: shows one flag group and, when it is the open group, lists its servers below it.
     */
    public class V2rayAdapterViewHolder extends RecyclerView.ViewHolder {
        public ServerSmartLocListLayoutBinding binding;
        public int position;

        public V2rayAdapterViewHolder(ServerSmartLocListLayoutBinding binding_) {
            super(binding_.getRoot());
            binding = binding_;
        }

        /**
         * position is a keys index (adapter position minus one), kept in the field so
         * drawSubChildren() finds the same group.
         */
        public void validate(int position) {
            this.position = position;
            // Holders are recycled, so server rows drawn for an earlier group must be cleared
            // before this group is drawn.
            binding.listContainer.removeAllViews();

            Country country;

            // get the corresponding group of models based on the specific key
            List<V2rayModel> models = GroupedV2rayModels.get(keys.get(this.position));

            // show group name and flag
            if (!keys.get(this.position).isEmpty()) {
                country = picker.getCountryByName(keys.get(this.position));
                binding.countryNameMain.setText(keys.get(this.position));

                if (country != null)
                    binding.countryImageMain.setImageBitmap(Constant.decodeSampledBitmapFromResource(activity.getResources(), country.flag, 50, 50));
            }

            if (models != null) {
                // The premium icon shows when any server in the group is premium; INVISIBLE hides
                // it but keeps its layout space.
                if (models.stream().anyMatch(V2rayModel::getV2ray_server_type)) binding.premiumIconMain.setVisibility(View.VISIBLE);
                else binding.premiumIconMain.setVisibility(View.INVISIBLE);
            } else
                binding.premiumIconMain.setVisibility(View.INVISIBLE);

            if (opened == this.position) {
                drawSubChildren();
                binding.listContainer.setVisibility(View.VISIBLE);
            } else {
                binding.listContainer.setVisibility(View.GONE);
            }

            // The lambda captures the position parameter, which is a keys index, rather than the
            // field.
            binding.relativeRoot.setOnClickListener(v -> {
                if (opened == position) {
                    opened = -1;
                    notifyItemChanged(getAbsoluteAdapterPosition());
                } else {
                    int prevOpened = opened;
                    opened = position;

                    // If a section is already opened, close it by refreshing its view
                    if (prevOpened >= 0) {
                        // prevOpened is a keys index, so adding 1 gives the adapter position of
                        // that group's row. Example: with group 2 open, tapping group 4 sets
                        // opened to 4 and refreshes rows 3 and 5.
                        notifyItemChanged(prevOpened + 1);
                    }

                    // Refresh the clicked section's view
                    notifyItemChanged(getAbsoluteAdapterPosition());
                }
            });
        }

        /**
         * Builds one MainServerItemBinding row per server, in the group's sorted order, and adds
         * it to listContainer.
         */
        private void drawSubChildren() {

            List<V2rayModel> models = GroupedV2rayModels.get(keys.get(this.position));

            if (models != null) {
                for (V2rayModel model : models) {
                    V2rayAdapterViewHolderSubHolder holder = new V2rayAdapterViewHolderSubHolder(MainServerItemBinding.inflate(LayoutInflater.from(activity), null, false));
                    binding.listContainer.addView(holder.binding.getRoot());

                    holder.binding.countryName.setText(model.getV2ray_city());

                    if (model.getV2ray_server_type())
                        holder.binding.premiumIcon.setVisibility(View.VISIBLE);
                    else
                        holder.binding.premiumIcon.setVisibility(View.GONE);

                    holder.binding.serverItem.setSelected(false);
                    // The row is highlighted when its id equals the id of the server stored in
                    // preferences.
                    if (Constant.getBestServer_after_calculation_vray(sharedPreferences) != null && Objects.equals(Objects.requireNonNull(Constant.getBestServer_after_calculation_vray(sharedPreferences)).getId(), model.getId()))
                        holder.binding.serverItem.setSelected(true);

                    // A negative ping value means the server is not yet measured. A spinner shows
                    // while getPing() measures on its own thread, and the callback updates this
                    // row through the handler. The result goes only to the views; this method does
                    // not store it in the model.
                    if (model.getPing_val() < 0) {
                        showPingLoading(holder.binding);
                        getPing(model, ping -> {
                            showPing(holder.binding, ping);
                            hidePingLoading(holder.binding);
                        });
                    } else {
                        showPing(holder.binding, model.getPing_val());
                        hidePingLoading(holder.binding);
                    }

                    holder.binding.serverItem.setOnClickListener(view -> onItemClick(model));

                    // Every row gets a separator first; the check after the loop hides the last
                    // one.
                    holder.binding.separator.setVisibility(View.VISIBLE);
                }

                if (binding.listContainer.getChildCount() > 0) {
                    binding.listContainer.getChildAt(binding.listContainer.getChildCount() - 1).findViewById(R.id.separator).setVisibility(View.GONE);
                }
            }
        }

        private void onItemClick(V2rayModel model) {
            // Free servers are open to all users, while premium ones need the constructor's
            // userIsPremium. Otherwise the premium screen opens and this activity stays open.
            if (!model.getV2ray_server_type() || userIsPremium) {
                V2rayModel v2rayModel = new V2rayModel();
                v2rayModel.setId(model.getId());
                v2rayModel.setV2ray_name(model.getV2ray_name());
                v2rayModel.setV2ray_config(model.getV2ray_config());
                v2rayModel.setV2ray_servername(model.getV2ray_servername());
                v2rayModel.setV2ray_flagname(model.getV2ray_flagname());
                v2rayModel.setV2ray_city(model.getV2ray_city());
                v2rayModel.setV2ray_ip(model.getV2ray_ip());
                v2rayModel.setV2ray_server_type(model.getV2ray_server_type());
                v2rayModel.setV2ray_server_active(model.getV2ray_server_active());

                Constant.storeValueToPreference(sharedPreferences, "best_server_model_vray", v2rayModel);

                // Same read-back check as the auto row, but here activity is not checked for null
                // or destruction before finishing.
                if (Constant.getBestServer_after_calculation_vray(sharedPreferences) != null && Objects.requireNonNull(Constant.getBestServer_after_calculation_vray(sharedPreferences)).getV2ray_config() != null) {
                    Intent resultIntent = new Intent();
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                    activity.finish();
                }
            } else activity.startActivity(new Intent(activity, Premium_Screen.class));
        }

        private void showPingLoading(MainServerItemBinding binding) {
            binding.pingProgress.setVisibility(View.VISIBLE);
            binding.pingLayout.setVisibility(View.GONE);
        }

        private void hidePingLoading(MainServerItemBinding binding) {
            binding.pingProgress.setVisibility(View.GONE);
            binding.pingLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Starts one thread per call, pings with the activity as context, and hands the result to
         * the callback through handler.
         */
        private void getPing(V2rayModel model, PingCallback callback) {
            new Thread(() -> {
                int ping = Ping.testV2ray(activity, model);
                handler.post(() -> callback.onPing(ping));
            }).start();
        }

        private void showPing(MainServerItemBinding binding, int ping) {
            binding.strengthExcellent.setSelected(false);
            binding.strengthGood.setSelected(false);
            binding.strengthNormal.setSelected(false);
            binding.strengthWeak.setSelected(false);
            binding.pingText.setText(String.format("%s ms", ping));

            if (ping > 0 && ping <= 1000) {
                binding.strengthExcellent.setSelected(true);
                binding.strengthGood.setSelected(true);
                binding.strengthNormal.setSelected(true);
                binding.strengthWeak.setSelected(true);
                binding.pingText.setTextColor(Color.parseColor("#1FA334"));
            } else if (ping > 1000 && ping <= 2000) {
                binding.strengthExcellent.setSelected(false);
                binding.strengthGood.setSelected(true);
                binding.strengthNormal.setSelected(true);
                binding.strengthWeak.setSelected(true);
                binding.pingText.setTextColor(Color.YELLOW);
            } else if (ping > 2000 && ping <= 4000) {
                binding.strengthExcellent.setSelected(false);
                binding.strengthGood.setSelected(false);
                binding.strengthNormal.setSelected(true);
                binding.strengthWeak.setSelected(true);
                binding.pingText.setTextColor(activity.getColor(R.color.black));
            } else {
                binding.strengthExcellent.setSelected(false);
                binding.strengthGood.setSelected(false);
                binding.strengthNormal.setSelected(false);
                binding.strengthWeak.setSelected(false);
                binding.pingText.setTextColor(Color.RED);
            }
        }
    }

    /**
     * Receives a ping in milliseconds; showPing draws values at or below 0 in red with no bars.
     */
    public interface PingCallback {
        void onPing(int ping);
    }

    /**
     * Plain holder for one server row's binding. It is not a RecyclerView.ViewHolder and is used
     * only while drawSubChildren() fills the list.
     */
    public static class V2rayAdapterViewHolderSubHolder {
        public MainServerItemBinding binding;

        public V2rayAdapterViewHolderSubHolder(@NonNull MainServerItemBinding binding_) {
            binding = binding_;
        }
    }
}
