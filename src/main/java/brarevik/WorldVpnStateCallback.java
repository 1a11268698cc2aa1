/*
 * Receives an integer answer for the world home fragment and always clears pendingStart. Only when
 * the answer is 2 does it mark the fragment as connecting, refresh the UI and call startVpn.
 */
package brarevik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

public final class WorldVpnStateCallback extends Lambda implements Function1 {
    public final HomeFragmentWorld worldFragment;

    public WorldVpnStateCallback(HomeFragmentWorld homeFragmentWorld) {
        super(1);
        this.worldFragment = homeFragmentWorld;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = ((Number) obj).intValue();
        this.worldFragment.pendingStart = false;
        if (i == 2) {
            // connecting is set and refreshUi runs before startVpn, so the refresh already sees
            // the connecting state.
            this.worldFragment.connecting = true;
            this.worldFragment.refreshUi();
            this.worldFragment.startVpn();
        }
        return Unit.INSTANCE;
    }
}
