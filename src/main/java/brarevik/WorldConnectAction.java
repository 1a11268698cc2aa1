package brarevik;

import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

public final class WorldConnectAction extends kh.j_2 implements jh.a_2 {
    public final HomeFragmentWorld worldFragment;

    public WorldConnectAction(HomeFragmentWorld homeFragmentWorld) {
        super(0);
        this.worldFragment = homeFragmentWorld;
    }

    @Override // jh.a_2
    public final Object invoke() {
        HomeFragmentWorld homeFragmentWorld = this.worldFragment;
        // Read only to touch the class; the value is unused.
        int i = HomeFragmentWorld.initMarker;
        // The only effect of this action is resetting the elapsed counter.
        homeFragmentWorld.resetElapsed();
        return wg.l_2.a;
    }
}
