/*
 * Acts on the chosen button of the disconnect confirmation, then refreshes the fragment's UI in
 * every case.
 */
package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

/**
 * Button chosen in HomeFragmentWorld's disconnect confirmation: 2 stops the VPN, any other
 * choice cancels the disconnect.
 */
public final class WorldDisconnectAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final HomeFragmentWorld worldFragment;

    public WorldDisconnectAction(HomeFragmentWorld worldFragment) {
        super(1);
        this.worldFragment = worldFragment;
    }

    @Override
    public Unit invoke(Integer choice) {
        if (choice == 2) {
            worldFragment.stopVpnService();
        } else {
            // The VPN is left running; only the pending disconnect-ad flag is cleared.
            worldFragment.disconnectAdPending = false;
        }
        // Runs after either branch, so the screen reflects the stop or the cancel.
        worldFragment.refreshUi();
        return Unit.INSTANCE;
    }
}
