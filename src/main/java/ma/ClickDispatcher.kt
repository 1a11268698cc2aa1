/*
 * Routes clicks from several screens through one View.OnClickListener, picking a branch by the
 * integer action given at construction and casting target to the class that branch expects. Each
 * branch reads or drives that owner: it starts activities, moves a welcome pager, toggles
 * split-tunnel app selections, or posts a task to a view. The pairing of action and target type
 * must match, or the cast fails with a ClassCastException on click.
 */
package ma

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout

import com.dalridex.pardis.Activity.NoInternetActivity

import util.AppLog

import online.raltalix.vpn.android.client.App
import online.raltalix.vpn.android.client.activity.AboutUsActivity
import online.raltalix.vpn.android.client.activity.MainActivity
import online.raltalix.vpn.android.client.activity.SelectCountryActivity
import online.raltalix.vpn.android.client.activity.WelcomeActivity
import online.raltalix.vpn.android.client.fragment.DarkModeSwitchAction
import online.raltalix.vpn.android.client.fragment.HomeFragmentIran
import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld
import online.raltalix.vpn.android.client.fragment.SettingsFragment

import app.servers.AppsAdapter

import app.vpn.util.SplitTunnelStore

import app.ui.PremiumTabTask

/**
 * Shared click listener: [action] selects which handler runs for the owner held in [target].
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            2 -> {
                val aboutUsActivity = target as AboutUsActivity
                // The ACTION_VIEW intent for the store link is wrapped because no installed app
                // may handle it. In that case the exception is only printed and the click does
                // nothing visible.
                try {
                    aboutUsActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger&hl=en&gl=US")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val mainActivity = target as MainActivity
                (mainActivity.binding.frame as FrameLayout).post(PremiumTabTask(mainActivity, 1))
            }
            4 -> {
                val noInternetActivity = target as NoInternetActivity
                // SelectCountryActivity opens only when the connectivity check passes; otherwise a
                // log message is shown and the user stays on this screen.
                if (noInternetActivity.isInternetAvailable()) {
                    noInternetActivity.startActivity(Intent(noInternetActivity, SelectCountryActivity::class.java))
                } else {
                    AppLog.show(3, App.appContext, "No Internet available")
                }
            }
            5 -> {
                val welcomeActivity = target as WelcomeActivity
                // If binding or viewPager is null, the page index falls back to 0.
                val currentItem = welcomeActivity.binding?.viewPager?.currentItem ?: 0
                // With three layouts, pages 0 and 1 advance to the next page, while a click on
                // page 2 opens MainActivity. With a single layout, 0 < 0 is false, so the first
                // click leaves.
                if (currentItem < welcomeActivity.layouts.size - 1) {
                    welcomeActivity.binding?.viewPager?.setCurrentItem(currentItem + 1)
                } else {
                    welcomeActivity.startActivity(Intent(welcomeActivity, MainActivity::class.java))
                    // finish removes the welcome screen, so Back from MainActivity does not return
                    // to it.
                    welcomeActivity.finish()
                }
            }
            6 -> {
                val fragment = target as AppsAdapter
                // Only a non-empty String tag counts as an app key. Each click toggles that key in
                // selected, and the whole set is saved afterwards.
                if (view.tag != null && view.tag is String) {
                    val tag = view.tag as String
                    if (tag != "") {
                        if (fragment.selected.contains(tag)) {
                            fragment.selected.remove(tag)
                        } else {
                            fragment.selected.add(tag)
                        }
                        SplitTunnelStore.saveDisabledApps(fragment.selected)
                    }
                }
            }
            7 -> {
                val homeFragmentIran = target as HomeFragmentIran
                homeFragmentIran.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel")))
            }
            8 -> {
                val homeFragmentWorld = target as HomeFragmentWorld
                homeFragmentWorld.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel")))
            }
            else -> {
                val settingsFragment = target as SettingsFragment
                settingsFragment.binding.root.post(DarkModeSwitchAction(settingsFragment, 14))
            }
        }
    }
}
