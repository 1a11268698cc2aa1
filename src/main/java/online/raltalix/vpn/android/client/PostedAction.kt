/*
 * Runs one UI or service action, chosen by an integer kind and applied to a single target object,
 * so one class serves as the Runnable for many unrelated tasks. Most kinds update views, fragments
 * or menus, which Android allows only on the main thread. Kind 20 posts a notice and stops the VPN
 * service. Any unlisted kind treats target as a file path, waits two seconds and deletes the file.
 */
package online.raltalix.vpn.android.client

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.core.widget.ContentLoadingProgressBar

import java.io.File

import online.raltalix.vpn.android.client.activity.SelectCountryActivity
import online.raltalix.vpn.android.client.activity.Speed
import online.raltalix.vpn.android.client.activity.SplashActivity
import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld
import online.raltalix.vpn.android.client.fragment.SelectServerFragment
import online.raltalix.vpn.android.client.service.GeneralVpnService

import app.servers.ServerListAdapter
import app.vpn.service.ServiceNotifier
import app.vpn.util.AppHelpers
import app.vpn.util.TrafficMonitor

import util.AppLog

/**
 * Runnable whose action is picked by kind; target is cast to the type that case expects, so a
 * mismatched pair fails with a cast error.
 */
class PostedAction(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 makes the activity rebuild its options menu.
            0 -> {
                (target as ComponentActivity?)!!.invalidateOptionsMenu()
            }
            2 -> {
                (target as Toolbar?)!!.showOverflowMenu()
            }
            // Kind 5 hides the progress bar outright with GONE instead of using the bar's delayed
            // hide.
            5 -> {
                val loadingBar = target as ContentLoadingProgressBar?
                loadingBar!!.setVisibility(View.GONE)
            }
            6 -> {
                AppHelpers.requireNull(target)
                // This kind always fails
                throw NullPointerException()
            }
            10 -> {
                (target as View?)!!.requestLayout()
            }
            16 -> {
                val selectCountryActivity = target as SelectCountryActivity
                // Fragment work is skipped once the activity is finishing or destroyed, but the
                // loading dialog below is still dismissed.
                if (!selectCountryActivity.isFinishing && !selectCountryActivity.isDestroyed) {
                    // The first call adds SelectServerFragment to frame_layout; later calls ask
                    // the existing fragment to reload its servers.
                    if (selectCountryActivity.serverFragment == null) {
                        selectCountryActivity.serverFragment = SelectServerFragment()
                        val fragmentTransaction =
                            selectCountryActivity.supportFragmentManager.beginTransaction()
                        fragmentTransaction.add(
                            R.id.frame_layout,
                            selectCountryActivity.serverFragment!!,
                            null
                        )
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // state was saved, though the add may be lost if the activity is then
                        // recreated.
                        fragmentTransaction.commitAllowingStateLoss()
                    } else {
                        selectCountryActivity.serverFragment!!.loadServers()
                    }
                }
                if (selectCountryActivity.loadingDialog != null) {
                    selectCountryActivity.loadingDialog!!.dismiss()
                }
                // Cleared so that a later run does not dismiss the same dialog twice.
                selectCountryActivity.loadingDialog = null
            }
            17 -> (target as Speed.StatusUpdater?)!!.owner.startButton.setText("Running")
            18 -> {
                val autoSelectHolder = target as ServerListAdapter.AutoSelectHolder
                // The message is shown before the lifecycle checks, so it appears even when the
                // views are not updated.
                AppLog.show(3, autoSelectHolder.adapter.activity, "Can not find working server")
                if (autoSelectHolder.adapter.activity != null && autoSelectHolder.adapter.activity!!.isDestroyed) {
                    return
                }
                if (autoSelectHolder.adapter.activity != null && autoSelectHolder.adapter.activity!!.isFinishing) {
                    return
                }
                // Swaps the row to its reload state: the reload row is shown, and the loading and
                // server rows are hidden.
                autoSelectHolder.binding.linearReload.visibility = View.VISIBLE
                autoSelectHolder.binding.linearLoading.visibility = View.GONE
                autoSelectHolder.binding.linearServer.visibility = View.GONE
            }
            19 -> {
                val core = target as HomeFragmentWorld
                // Copies the current speed text from TrafficMonitor; each run shows one snapshot.
                core.binding.downloadSpeedText.text = TrafficMonitor.instance.downloadSpeed()
                core.binding.uploadSpeedText.text = TrafficMonitor.instance.uploadSpeed()
            }
            20 -> {
                val generalVpnService = target as GeneralVpnService
                val notifier = generalVpnService.notificationHelper
                // Without a notification helper, no notice is posted, but the VPN is still stopped
                // below.
                if (notifier != null) {
                    val intent = Intent(notifier.service, SplashActivity::class.java)
                    // FLAG_IMMUTABLE is required for such intents on newer Android versions;
                    // FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent instead of
                    // making a new one.
                    val activity = PendingIntent.getActivity(notifier.service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    val channelId: String
                    // Notification channels exist only from API 26 (O); older versions ignore the
                    // channel id, so an empty one is passed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ServiceNotifier.ChannelCreator.createChannel()
                        channelId = "BACKGROUND_SERVICE"
                    } else {
                        channelId = ""
                    }
                    val builder = NotificationCompat.Builder(notifier.service, channelId)
                    builder.setSmallIcon(R.drawable.allow_vpn)
                    builder.setContentTitle("Your session time ended")
                    builder.setPriority(NotificationCompat.PRIORITY_MIN)
                    builder.setOnlyAlertOnce(true)
                    builder.setContentIntent(activity)
                    // The builder is kept on the notifier and built from there for notify.
                    notifier.currentBuilder = builder
                    val manager = notifier.service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Id 2 is reused, so this replaces any earlier notice posted with that id.
                    manager.notify(2, notifier.currentBuilder!!.build())
                }

                generalVpnService.stopVpn()
            }
            else -> {
                val path = target as String
                try {
                    // A two-second pause comes before deleting; an interrupt cuts it short and the
                    // delete still runs.
                    Thread.sleep(2000)
                } catch (ignore: InterruptedException) {
                }
                val file = File(path)
                // A missing file is skipped, and the result of delete is ignored.
                if (file.exists()) file.delete()
            }
        }
    }
}
