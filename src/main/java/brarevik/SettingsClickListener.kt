/*
 * Handles clicks on two settings rows, chosen by kind. Kind 0 opens the split tunnel app picker,
 * unless the host VpnActivity reports a live connection; in that case a message is shown and
 * nothing opens. Any other kind opens a support web page with ACTION_VIEW.
 */
package brarevik

import android.content.Intent
import android.net.Uri
import android.view.View
import online.raltalix.vpn.android.client.App
import online.raltalix.vpn.android.client.activity.SplitTunnelActivity
import online.raltalix.vpn.android.client.activity.VpnActivity
import online.raltalix.vpn.android.client.fragment.SettingsFragment
import util.AppLog

class SettingsClickListener(
    val fragment: SettingsFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = fragment.activity
                if (activity is VpnActivity && activity.connected) {
                    AppLog.showMessage(4, App.appContext, "To change the split tunnel apps, please disconnect your vpn connection")
                    return
                }
                fragment.startActivity(Intent(fragment.requireContext(), SplitTunnelActivity::class.java))
            }
            else -> {
                // Every kind other than 0 lands here, including negative values.
                fragment.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/home")),
                )
            }
        }
    }
}
