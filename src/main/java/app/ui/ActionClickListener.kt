/*
 * Handles a click by picking a screen from flag and casting the held object to the type that flag
 * expects, so a flag paired with the wrong object throws ClassCastException. Flags 0 and 1 switch
 * tabs or go back, 2 restarts a speed test on SpeedTestActivity, and 3 and 4 share one connect or
 * disconnect decision for the two home fragments. Any other value opens the store listing from the
 * settings fragment. All work runs in onClick; the helper classes passed along carry on with each
 * flow.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.net.VpnService
import android.view.View

import com.google.gson.Gson

import app.vpn.service.VpnPreferences

import online.raltalix.vpn.android.client.activity.MainActivity
import online.raltalix.vpn.android.client.activity.PremiumActivity
import online.raltalix.vpn.android.client.activity.SelectCountryActivity
import online.raltalix.vpn.android.client.activity.SpeedTestActivity
import online.raltalix.vpn.android.client.activity.Speed.SpeedTestRunner
import online.raltalix.vpn.android.client.fragment.HomeFragmentIran
import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld
import online.raltalix.vpn.android.client.fragment.SettingsFragment

import com.dalridex.pardis.Activity.NoInternetActivity
import com.dalridex.pardis.Utils.BottomDialogHelper

import servers.ServerRepository

import speed.SpeedTask

import brarevik.IranDisconnectStateHandler
import brarevik.WorldConnectAction
import callbacks.WorldDisconnectAction
import brarevik.WorldVpnPermissionHandler

class ActionClickListener(
    val `object`: Any,
    val flag: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (flag) {
            0 -> {
                val activity = `object` as MainActivity
                // Posting runs the tab task from the frame's message queue after this click
                // handler has returned.
                activity.binding.frame.post(HomeTabTask(activity, 1))
            }
            1 -> (`object` as SelectCountryActivity).onBackPressed()
            2 -> {
                val activity = `object` as SpeedTestActivity
                activity.startButton.text = "Pinging"
                val state = activity.resultHolder
                    ?: activity.SpeedResults().also { activity.resultHolder = it }
                state.statusText = "Pinging"
                state.downloadValue = "0 Mbps"
                state.uploadValue = "0 Mbps"
                // The button stays disabled until something enables it again, so repeated taps
                // cannot start overlapping runs.
                activity.startButton.isEnabled = false
                // The preparation SpeedTask is created and started only once per activity; later
                // taps reuse it.
                if (activity.speedTask == null) {
                    val preparationThread = SpeedTask()
                    activity.speedTask = preparationThread
                    preparationThread.start()
                }
                // An earlier runner thread is interrupted and released first, so the activity
                // refers only to the newest runner.
                activity.speedThread?.let {
                    it.interrupt()
                    activity.speedThread = null
                }
                val testThread = Thread(SpeedTestRunner(activity))
                activity.speedThread = testThread
                testThread.start()
            }
            3 -> {
                val fragment = `object` as HomeFragmentIran
                val connectivityManager =
                    fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // Checks run in a fixed order: no connected network, then no selected server, then
                // connected (disconnect), then connecting, then a new connection. A null
                // activeNetworkInfo counts as offline. CLEAR_TOP removes activities above an
                // existing NoInternetActivity in the task.
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                    fragment.startActivity(
                        Intent(fragment.requireContext(), NoInternetActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                } else if (ServerRepository.selectedServer() == null) {
                    fragment.openServerList()
                } else if (fragment.connected) {
                    // The disconnecting guard ignores repeated taps while a disconnect is
                    // already under way, and a detached fragment is skipped.
                    if (fragment.activity != null && !fragment.disconnecting) {
                        fragment.disconnecting = true
                        fragment.refreshUi()
                        // The disconnect goes through the ad call; IranDisconnectStateHandler is
                        // passed as the (Boolean) -> Unit callback that receives the ad result.
                        fragment.loadAndShowAd(
                            true,
                            "ca-app-pub-0000000000000000/0000000000",
                            null,
                            IranDisconnectStateHandler(fragment) as (Boolean) -> Unit
                        )
                    }
                } else if (fragment.connecting) {
                    // While a connection attempt is under way, a tap opens the server list and
                    // does not start a second attempt.
                    fragment.openServerList()
                } else {
                    val server = ServerRepository.selectedServer()
                    // A premium server opens PremiumActivity and does not connect.
                    if (server != null && server.isPremium()) {
                        fragment.startActivity(Intent(fragment.requireActivity(), PremiumActivity::class.java))
                    } else if (server != null) {
                        val json = Gson().toJson(server)
                        // The server is stored as Gson JSON under KEY_SELECTED_SERVER before
                        // connecting; if getMmkv() returns null, the write is skipped.
                        VpnPreferences.getMmkv()?.encode("KEY_SELECTED_SERVER", json)
                        // VpnService.prepare returns null when VPN permission is already granted,
                        // so the VPN starts at once; otherwise its intent goes to
                        // vpnPermissionLauncher to ask the user.
                        val intent = VpnService.prepare(fragment.context)
                        if (intent == null) {
                            fragment.startVpn()
                        } else {
                            fragment.vpnPermissionLauncher.launch(intent)
                        }
                    }
                }
            }
            4 -> {
                // Follows the same order as flag 3, but a disconnect asks for confirmation in a
                // bottom dialog and a connect goes through an interstitial ad.
                val fragment = `object` as HomeFragmentWorld
                val connectivityManager =
                    fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                    fragment.startActivity(
                        Intent(fragment.requireContext(), NoInternetActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                } else if (ServerRepository.selectedServer() == null) {
                    fragment.openServerList()
                } else if (fragment.connected) {
                    // Both disconnectAdPending and adShowing must be clear, so a repeated tap or a
                    // tap while an ad is up opens no second dialog. The pending flag is set before
                    // the dialog appears.
                    if (fragment.activity != null && !fragment.disconnectAdPending && !fragment.adShowing) {
                        fragment.disconnectAdPending = true
                        fragment.refreshUi()
                        BottomDialogHelper.showBottomDialog(
                            fragment.requireContext(),
                            "Are you sure you want to disconnect?",
                            "Cancel",
                            "Disconnect",
                            WorldDisconnectAction(fragment)
                        )
                    }
                } else if (fragment.connecting) {
                    fragment.openServerList()
                } else {
                    val server = ServerRepository.selectedServer()
                    if (server != null && server.isPremium()) {
                        fragment.startActivity(Intent(fragment.requireActivity(), PremiumActivity::class.java))
                    } else if (server != null) {
                        val json = Gson().toJson(server)
                        VpnPreferences.getMmkv()?.encode("KEY_SELECTED_SERVER", json)
                        // Setting connecting before the ad makes a tap during the interstitial
                        // fall into the connecting branch, which only opens the server list.
                        fragment.connecting = true
                        fragment.refreshUi()
                        fragment.showInterstitial(
                            true,
                            "ca-app-pub-0000000000000000/0000000000",
                            WorldConnectAction(fragment) as () -> Unit,
                            WorldVpnPermissionHandler(fragment) as (Boolean) -> Unit
                        )
                    }
                }
            }
            else -> {
                // Every flag outside 0 to 4 lands here, so the object must be a SettingsFragment.
                val fragment = `object` as SettingsFragment
                val activity = fragment.requireActivity()
                // The outer runCatching absorbs any failure in this block, including one from the
                // fallback launch.
                runCatching {
                    val uri = Uri.parse("market://details?id=online.raltalix.vpn.android.client")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // NO_HISTORY keeps the store screen off the back stack, and MULTIPLE_TASK with
                    // NEW_DOCUMENT opens it as its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    // The first launch's exception is captured. Only ActivityNotFoundException
                    // triggers the fallback, and any other error is dropped.
                    val e = runCatching { activity.startActivity(intent) }.exceptionOrNull()
                    // No store app installed: fall back to the web page
                    if (e is ActivityNotFoundException) {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=online.raltalix.vpn.android.client")
                            )
                        )
                    }
                }
            }
        }
    }
}
