/*
 * Handles a click by picking a screen from flag and casting the held object to the type that flag
 * expects. It opens an external store page from the about screen, posts a speed-test tab task on
 * the main activity, and refreshes the server list from country selection. Flags 3 and anything
 * else open the server list on the two home fragments. A flag paired with the wrong object throws
 * ClassCastException.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.Toast

import util.AppLog

import online.raltalix.vpn.android.client.App
import online.raltalix.vpn.android.client.activity.AboutUsActivity
import online.raltalix.vpn.android.client.activity.MainActivity
import online.raltalix.vpn.android.client.activity.SelectCountryActivity
import online.raltalix.vpn.android.client.fragment.HomeFragmentIran
import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld

import servers.ServerFetcher

class ClickDispatcher(
    val `object`: Any,
    val flag: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (flag) {
            0 -> {
                val activity = `object` as AboutUsActivity
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android&hl=en&gl=US")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val activity = `object` as MainActivity
                // Posting runs the tab switch from the frame's queue after this click handler
                // returns.
                activity.binding.frame.post(SpeedTestTabTask(activity, 0))
            }
            2 -> {
                val activity = `object` as SelectCountryActivity
                val fragment = activity.serverFragment
                // While the adapter is still measuring the best server, the refresh is refused
                // with a message. A null fragment or adapter counts as not loading, so the refresh
                // goes ahead.
                if (fragment?.adapter?.loading == true) {
                    AppLog.show(4, App.instance, "Please wait until best server measuring end")
                } else {
                    fragment?.adapter?.isRefreshing = true
                    val connectivityManager =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    // A null activeNetworkInfo counts as offline and only shows a toast.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        activity.showLoadingDialog()
                        // The loading dialog is shown before the fetch starts; ServerFetchCallback
                        // receives the result for this activity.
                        ServerFetcher.fetch(ServerFetchCallback(activity), true)
                    } else {
                        Toast.makeText(activity, "Internet Is Required..!!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            3 -> (`object` as HomeFragmentIran).openServerList()
            else -> (`object` as HomeFragmentWorld).openServerList()
        }
    }
}
