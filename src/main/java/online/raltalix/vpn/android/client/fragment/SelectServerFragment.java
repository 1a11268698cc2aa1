/*
 * Lists the available servers for selection. onCreateView finds the list and empty-state views and
 * builds a CountryFlagPicker. onViewCreated then calls loadServers, which reads ServerRepository.
 * loadServers shows either a RecyclerView backed by a new ServerListAdapter or the no-data view.
 */
package online.raltalix.vpn.android.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.usa_vpn.country_picker.CountryFlagPicker;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import online.raltalix.vpn.android.client.R;

import androidx.core.view.ViewCompat;

import app.servers.ServerListAdapter;
import servers.ServerRepository;

public final class SelectServerFragment extends Fragment {

    public RecyclerView recyclerView;
    public LinearLayout noDataView;
    public CountryFlagPicker countryPicker;
    /**
     * Replaced by the repository result on each load, so it may be null when nothing is returned.
     */
    public ArrayList servers;
    public ServerListAdapter adapter;

    public SelectServerFragment() {
        this.servers = new ArrayList();
    }

    /**
     * Does nothing while detached. It needs onCreateView to have run first, because the adapter
     * requires a non-null picker.
     */
    public final void loadServers() {
        if (this.getContext() == null) {
            return;
        }
        this.servers = new ArrayList<>();
        this.servers = ServerRepository.getServers();
        // A null or empty result shows the no-data view and hides the list.
        if (this.servers != null && !this.servers.isEmpty()) {
            View mNoDataView = this.noDataView;
            if (mNoDataView != null) {
                mNoDataView.setVisibility(View.GONE);
            }
            View mRecyclerView = this.recyclerView;
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            FragmentActivity activity = requireActivity();
            ArrayList serverList = this.servers;
            // checkNotNull throws if either value is null. The list is known to be non-null on
            // this branch, and the picker is set in onCreateView.
            Intrinsics.checkNotNull(serverList);
            CountryFlagPicker picker = this.countryPicker;
            Intrinsics.checkNotNull(picker);
            // A new adapter is built on each call, so a reload shows the current repository
            // contents.
            this.adapter = new ServerListAdapter(activity, serverList, picker);
            RecyclerView mRecyclerView1 = this.recyclerView;
            if (mRecyclerView1 != null) {
                // The manager uses the vertical orientation.
                mRecyclerView1.setLayoutManager(new LinearLayoutManager(requireActivity()));
            }
            RecyclerView mRecyclerView2 = this.recyclerView;
            Intrinsics.checkNotNull(mRecyclerView2);
            // Nested scrolling is turned off on the list.
            ViewCompat.setNestedScrollingEnabled(mRecyclerView2, false);
            RecyclerView mRecyclerView3 = this.recyclerView;
            if (mRecyclerView3 != null) {
                mRecyclerView3.setAdapter(this.adapter);
            }
        } else {
            View mNoDataView = this.noDataView;
            if (mNoDataView != null) {
                mNoDataView.setVisibility(View.VISIBLE);
            }
            View mRecyclerView = this.recyclerView;
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View v = inflater.inflate(R.layout.fragment_select_server, container, false);
        this.recyclerView = v.findViewById(R.id.recycler_list);
        this.noDataView = v.findViewById(R.id.no_data_found);
        CountryFlagPicker.Builder builder = new CountryFlagPicker.Builder();
        this.countryPicker = new CountryFlagPicker(builder);
        // Starts each new view with an empty list until loadServers replaces it.
        this.servers = new ArrayList();
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Loading waits until the view exists, because loadServers toggles the list and no-data
        // views found in onCreateView.
        this.loadServers();

    }

}
