package brarevik;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;

import androidx.fragment.app.p_2;

import online.raltalix.vpn.android.client.App;
import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

public final class WorldVpnPermissionHandler extends kh.j_2 implements jh.l_2 {
    public final HomeFragmentWorld worldFragment;

    public WorldVpnPermissionHandler(HomeFragmentWorld homeFragmentWorld) {
        super(1);
        this.worldFragment = homeFragmentWorld;
    }

    @Override // jh.l_2
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // Read only to touch the class; the value is unused.
        int i = HomeFragmentWorld.initMarker;
        this.worldFragment.resetElapsed();
        // Marked before the activity checks, so it stays set even if the handler returns early.
        this.worldFragment.vpnPermissionRequested = true;
        // With an attached activity that is finishing or destroyed, neither starting the VPN nor
        // launching the permission request makes sense.
        if (this.worldFragment.getActivity() != null) {
            Activity finishingActivity = this.worldFragment.getActivity();
            if (finishingActivity != null && finishingActivity.isFinishing()) {
                return wg.l_2.a;
            }
            Activity activity = this.worldFragment.getActivity();
            if ((activity == null || !activity.isDestroyed() ? 0 : 1) != 0) {
                return wg.l_2.a;
            }
        }
        // VpnService.prepare returns null when permission is already granted, so the VPN starts
        // directly; otherwise the returned intent goes to the permission launcher.
        Intent prepare = VpnService.prepare(App.instance);
        if (prepare == null) {
            this.worldFragment.startVpn();
        } else {
            p_2 launcher = this.worldFragment.requestVpnPermission;
            if (launcher == null) {
                kh.i_2.j("requestVpnPermission");
                throw null;
            }
            launcher.a(prepare);
        }
        return wg.l_2.a;
    }
}
