/*
 * Acts only while the Iran home fragment is disconnecting. If the fragment has no context or
 * activity, or its activity is finishing or destroyed, it clears disconnecting and refreshes the
 * UI. Otherwise it sets pendingStop, refreshes, and shows a bottom dialog whose answer goes to
 * IranDisconnectConfirmListener.
 */
package brarevik;

import android.app.Activity;

import com.dalridex.pardis.Utils.BottomDialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;

public final class IranDisconnectStateHandler extends Lambda implements Function1 {
    public final HomeFragmentIran iranFragment;

    public IranDisconnectStateHandler(HomeFragmentIran iranFragment) {
        super(1);
        this.iranFragment = iranFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        if (this.iranFragment.disconnecting) {
            // requireContext below would throw without a context, so this branch leaves before
            // reaching the dialog.
            if (this.iranFragment.getContext() == null || this.iranFragment.getActivity() == null) {
                HomeFragmentIran homeFragmentIran = this.iranFragment;
                homeFragmentIran.disconnecting = false;
                homeFragmentIran.refreshUi();
            } else {
                Activity activity = this.iranFragment.getActivity();
                if ((activity != null && activity.isFinishing()) || (activity != null && activity.isDestroyed())) {
                    HomeFragmentIran homeFragmentIran2 = this.iranFragment;
                    homeFragmentIran2.disconnecting = false;
                    homeFragmentIran2.refreshUi();
                } else {
                    // pendingStop is set and refreshUi runs before the dialog opens;
                    // IranDisconnectConfirmListener clears the flag again once the dialog is
                    // answered.
                    this.iranFragment.pendingStop = true;
                    this.iranFragment.refreshUi();
                    BottomDialogHelper.INSTANCE.showBottomDialog(this.iranFragment.requireContext(), "Are you sure you want to Disconnect?", "Cancel", "Disconnect", new IranDisconnectConfirmListener(this.iranFragment));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
