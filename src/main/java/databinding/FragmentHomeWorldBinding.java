/*
 * Inflates fragment_home_world without attaching it and resolves every field by id at
 * construction, failing at once if any id is missing. Fields declared together in pairs are
 * assigned the same view. actionButton and helpButton both hold the connect view itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import online.raltalix.vpn.android.client.R;
import online.raltalix.vpn.android.client.view.ButtonConnect;
import online.raltalix.vpn.android.client.view.CountryView;

/**
 * Views of layout fragment_home_world, bound by both home screens. HomeFragmentIran and
 * HomeFragmentWorld name the same views differently, so each pair of fields below holds one view.
 */
public final class FragmentHomeWorldBinding {
    public final View root;
    public final CountryView countryView, countrySelector;
    public final ButtonConnect connectionView;
    public final View actionButton, helpButton;
    public final TextView statusLabel, messageText;
    public final TextView durationText, timerText;
    public final TextView downloadSpeedText, uploadSpeedText;
    public final View countdownLayout, disconnectButton;
    public final TextView countdownText, disconnectingText;
    public final View connectLayout, connectButton;
    public final View indicator, progressView;
    public final View loadingView;
    public final View connectedDetails, connectedGroup, optionsGroup, progressGroup;

    /**
     * Private, so instances come only from inflate and every field is filled before the binding is
     * used.
     */
    private FragmentHomeWorldBinding(View root) {
        this.root = root;
        countryView = countrySelector = find(root, R.id.country_view);
        connectionView = find(root, R.id.connection_view);
        // Both names point at connectionView, so a listener set through either lands on the same
        // ButtonConnect.
        actionButton = helpButton = connectionView;
        statusLabel = find(root, R.id.status_label);
        messageText = find(root, R.id.message_text);
        durationText = timerText = find(root, R.id.duration_text);
        downloadSpeedText = find(root, R.id.download_speed_text);
        uploadSpeedText = find(root, R.id.upload_speed_text);
        countdownLayout = disconnectButton = find(root, R.id.countdown_layout);
        countdownText = disconnectingText = find(root, R.id.countdown_text);
        connectLayout = connectButton = find(root, R.id.connect_layout);
        indicator = progressView = find(root, R.id.indicator);
        loadingView = find(root, R.id.loading_view);
        connectedDetails = find(root, R.id.connected_details);
        connectedGroup = find(root, R.id.connected_group);
        optionsGroup = find(root, R.id.options_group);
        progressGroup = find(root, R.id.progress_group);
    }

    /**
     * T is inferred from the field being assigned. A view of the wrong class fails with a
     * ClassCastException at that assignment, inside the constructor.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        // A missing id throws with its resource name, so a layout change breaks inflation at once
        // instead of later.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static FragmentHomeWorldBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout params, and the caller adds the root
        // itself.
        return new FragmentHomeWorldBinding(inflater.inflate(R.layout.fragment_home_world, parent, false));
    }
}
