package online.raltalix.vpn.android.client.fragment;

import androidx.fragment.app.Fragment;

import app.vpn.service.VpnStartState;

import util.AppLog;

import online.raltalix.vpn.android.client.App;

/**
 * Contract for a home screen hosted by an activity: it receives VPN state updates and lifecycle
 * notices from the host.
 */
public abstract class AbstractHomeFragment extends Fragment {

    public abstract void onVpnStateChanged(boolean connected, VpnStartState state);

    public abstract void onHomeHidden();

    public abstract void onHomeDestroyed();

    /**
     * Shown again while the VPN runs: takes the connected state that the host holds, as after a
     * resume; the after-connect review does not run again.
     */
    public abstract void onShownWhileConnected();

    public final void logMessage(String str) {
        AppLog.show(3, App.context, str);
    }
}
