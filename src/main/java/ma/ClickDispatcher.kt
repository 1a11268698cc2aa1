package ma

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.search.SearchView

import fa.SearchBarUtils

import kb.AppLog

import online.raltalix.vpn.android.client.App
import online.raltalix.vpn.android.client.activity.AboutUsActivity
import online.raltalix.vpn.android.client.activity.MainActivity
import online.raltalix.vpn.android.client.activity.NoInternetActivity
import online.raltalix.vpn.android.client.activity.SelectCountryActivity
import online.raltalix.vpn.android.client.activity.WelcomeActivity
import online.raltalix.vpn.android.client.fragment.HomeFragmentIran
import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld
import online.raltalix.vpn.android.client.fragment.SettingsFragment

import ua.Refreshable

import tk.TagSelectionFragment

import app.vpn.util.SplitTunnelStore

import app.ui.ActivityTask

/**
 * Shared click listener: [action] selects which handler runs for the owner held in [target].
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val action: Int) : View.OnClickListener {

    /**
     * Each action value expects a specific owner type in target, and a mismatched pairing throws
     * ClassCastException on the cast.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val searchView = target as SearchView
                // Skip opening when the search view is already fully shown.
                if (searchView.E != SearchView.TransitionState.SHOWN) {
                    val state = searchView.E
                    val showing = SearchView.TransitionState.SHOWING
                    // A tap during the SHOWING transition is also ignored, so repeated taps do not
                    // restart the animation.
                    if (state != showing) {
                        val helper = searchView.u
                        if (helper.m != null) {
                            if (helper.a.c()) {
                                helper.a.d()
                            }
                            helper.a.setTransitionState(showing)
                            val menu = helper.g.menu
                            // Clear old items first so re-inflating the menu below does not
                            // duplicate them.
                            menu?.clear()
                            // -1 is the sentinel for no menu resource. Without one, or when the
                            // flag is off, the toolbar is hidden instead.
                            if (helper.m.menuResId != -1 && helper.a.A) {
                                helper.g.k(helper.m.menuResId)
                                val group = SearchBarUtils.getActionMenuView(helper.g)
                                if (group != null) {
                                    // Menu items are shown for display only while the search view opens
                                    var index = 0
                                    while (index < group.childCount) {
                                        val childAt = group.getChildAt(index)
                                        childAt.isClickable = false
                                        childAt.isFocusable = false
                                        childAt.isFocusableInTouchMode = false
                                        index++
                                    }
                                }
                                helper.g.visibility = View.VISIBLE
                            } else {
                                helper.g.visibility = View.GONE
                            }
                            helper.i.setText(helper.m.text)
                            val editText = helper.i
                            // Put the caret after the copied text, so five characters of text give
                            // selection index 5.
                            editText.setSelection(editText.text.length)
                            // Kept invisible until the posted task runs on a later frame.
                            helper.c.visibility = View.INVISIBLE
                            helper.c.post(androidx.activity.j_2(helper, 10))
                        } else {
                            if (helper.a.c()) {
                                val animatedView = helper.a
                                // The follow-up action runs 150 ms later rather than immediately.
                                animatedView.postDelayed(DeferredAction(animatedView, 1), 150L)
                            }
                            helper.c.visibility = View.INVISIBLE
                            helper.c.post(androidx.activity.b_2(helper, 11))
                        }
                        // Mark the search view as modal for accessibility so focus stays inside it
                        // while it is open.
                        searchView.setModalForAccessibility(true)
                    }
                }
            }
            // The target must implement Refreshable.
            1 -> (target as Refreshable).refresh()
            2 -> {
                val aboutUsActivity = target as AboutUsActivity
                try {
                    aboutUsActivity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger&hl=en&gl=US")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // When no app can handle the VIEW intent, the error is only logged and the
                    // click does nothing.
                    e.printStackTrace()
                }
            }
            3 -> {
                val mainActivity = target as MainActivity
                (mainActivity.binding.rootContainer as FrameLayout).post(ActivityTask(mainActivity, 1))
            }
            4 -> {
                val noInternetActivity = target as NoInternetActivity
                if (noInternetActivity.isInternetAvailable()) {
                    // The next screen opens only after the connectivity check passes. Otherwise a
                    // message is shown and the user stays on this screen.
                    noInternetActivity.startActivity(Intent(noInternetActivity, SelectCountryActivity::class.java))
                } else {
                    AppLog.show(3, App.appContext, "No Internet available")
                }
            }
            5 -> {
                val welcomeActivity = target as WelcomeActivity
                // A missing binding counts as page 0.
                val currentItem = welcomeActivity.binding?.viewPager?.currentItem ?: 0
                // With three layouts, pages 0 and 1 advance by one. On page 2 the main screen
                // starts and this one finishes, so Back does not return to it.
                if (currentItem < welcomeActivity.layouts.size - 1) {
                    welcomeActivity.binding?.viewPager?.setCurrentItem(currentItem + 1)
                } else {
                    welcomeActivity.startActivity(Intent(welcomeActivity, MainActivity::class.java))
                    welcomeActivity.finish()
                }
            }
            6 -> {
                val fragment = target as TagSelectionFragment
                // Only a non-empty String tag is toggled. Views without one are ignored.
                if (view.tag != null && view.tag is String) {
                    val tag = view.tag as String
                    if (tag != "") {
                        // Tapping adds a missing tag or removes a present one. The whole set is
                        // saved after every change.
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
                homeFragmentIran.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://t.me/example_channel")))
            }
            8 -> {
                val homeFragmentWorld = target as HomeFragmentWorld
                homeFragmentWorld.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://t.me/example_channel")))
            }
            else -> {
                val settingsFragment = target as SettingsFragment
                settingsFragment.binding.contentView.post(androidx.activity.j_2(settingsFragment, 14))
            }
        }
    }
}
