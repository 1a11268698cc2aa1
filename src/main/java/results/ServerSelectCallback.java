package results;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;
import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

/**
 * Answer from SelectCountryActivity. RESULT_OK means a server was chosen: the home screen now
 * shows it, and a running tunnel (to the old server) is stopped.
 */
public final class ServerSelectCallback implements ActivityResultCallback<ActivityResult> {
    public final Object fragment;
    public final int kind;

    public ServerSelectCallback(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Cancel or back leaves the old server, the tunnel and the screen as they were.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        // Any fragment that is not HomeFragmentIran is treated as HomeFragmentWorld.
        if (fragment instanceof HomeFragmentIran) {
            HomeFragmentIran iran = (HomeFragmentIran) fragment;
            iran.freshStart = false;
            // The stop comes before the refresh, so the refresh runs with the stop already
            // requested.
            iran.stopVpn();
            iran.refreshUi();
        } else {
            HomeFragmentWorld world = (HomeFragmentWorld) fragment;
            world.firstBind = false;
            // The same order as for Iran: stop first, then refresh.
            world.stopVpnService();
            world.refreshUi();
        }
    }
}
