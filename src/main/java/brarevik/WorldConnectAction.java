/*
 * Zero-argument callback for the world home fragment that only calls resetStartTime on it and
 * returns Unit.
 */
package brarevik;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

public final class WorldConnectAction extends Lambda implements Function0 {
    public final HomeFragmentWorld worldFragment;

    public WorldConnectAction(HomeFragmentWorld homeFragmentWorld) {
        super(0);
        this.worldFragment = homeFragmentWorld;
    }

    @Override
    public final Object invoke() {
        HomeFragmentWorld homeFragmentWorld = this.worldFragment;
        int i = HomeFragmentWorld.INITIAL_INDEX;
        // Nothing else happens here: this action neither starts nor stops the VPN.
        homeFragmentWorld.resetStartTime();
        return Unit.INSTANCE;
    }
}
