/*
 * Starts the VPN for the world home fragment, asking for the system VPN permission first when it
 * is needed. It resets the start time, sets pendingStart, and gives up if the activity is
 * finishing or destroyed. Otherwise it calls VpnService.prepare: a null Intent means startVpn runs
 * directly, and any other Intent goes to the fragment's permission launcher.
 */
package brarevik;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import online.raltalix.vpn.android.client.App;
import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

public final class WorldVpnPermissionHandler extends Lambda implements Function1 {
    public final HomeFragmentWorld worldFragment;

    public WorldVpnPermissionHandler(HomeFragmentWorld homeFragmentWorld) {
        super(1);
        this.worldFragment = homeFragmentWorld;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        int i = HomeFragmentWorld.INITIAL_INDEX;
        this.worldFragment.resetStartTime();
        // pendingStart is set before the activity checks, so an early return still leaves it true.
        this.worldFragment.pendingStart = true;
        if (this.worldFragment.getActivity() != null) {
            Activity finishingActivity = this.worldFragment.getActivity();
            if (finishingActivity != null && finishingActivity.isFinishing()) {
                return Unit.INSTANCE;
            }
            Activity activity = this.worldFragment.getActivity();
            if ((activity == null || !activity.isDestroyed() ? 0 : 1) != 0) {
                return Unit.INSTANCE;
            }
        }
        // When the fragment has no activity at all, the checks above are skipped and this step
        // still runs, using the application instance as the context.
        Intent prepare = VpnService.prepare(App.instance);
        if (prepare == null) {
            this.worldFragment.startVpn();
        } else {
            ActivityResultLauncher launcher = this.worldFragment.vpnPermissionLauncher;
            if (launcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vpnPermissionLauncher");
                throw null;
            }
            launcher.launch(prepare);
        }
        return Unit.INSTANCE;
    }
}
