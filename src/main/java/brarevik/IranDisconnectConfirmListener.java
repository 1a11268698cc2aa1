/*
 * Handles an integer answer for the Iran home fragment and always clears pendingStop. An answer of
 * 2 calls stopVpn; any other value clears disconnecting. The UI is refreshed in both cases.
 */
package brarevik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;

public final class IranDisconnectConfirmListener extends Lambda implements Function1 {
    public final HomeFragmentIran iranFragment;

    public IranDisconnectConfirmListener(HomeFragmentIran iranFragment) {
        super(1);
        this.iranFragment = iranFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = ((Number) obj).intValue();
        this.iranFragment.pendingStop = false;
        if (i == 2) {
            this.iranFragment.stopVpn();
        } else {
            this.iranFragment.disconnecting = false;
        }
        this.iranFragment.refreshUi();
        return Unit.INSTANCE;
    }
}
