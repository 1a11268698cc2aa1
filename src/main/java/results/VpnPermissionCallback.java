package results;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;
import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

/**
 * Answer to the system's VPN consent screen, for either home screen: granted starts the VPN; a
 * refusal ends World's connect attempt (Iran marks the attempt only when it starts).
 */
public final class VpnPermissionCallback implements ActivityResultCallback<ActivityResult> {
    public final Object fragment;
    public final int kind;

    public VpnPermissionCallback(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only RESULT_OK counts as consent; back or cancel on the system screen is a refusal.
        boolean granted = result.getResultCode() == Activity.RESULT_OK;
        if (fragment instanceof HomeFragmentIran) {
            if (granted) {
                ((HomeFragmentIran) fragment).startVpn();
            }
        } else {
            HomeFragmentWorld world = (HomeFragmentWorld) fragment;
            if (granted) {
                world.startVpn();
            } else {
                // Cleared before the refresh, so the screen leaves its connecting state instead of
                // waiting for a VPN that will not start.
                world.connecting = false;
                world.refreshUi();
            }
        }
    }
}
