package androidx.activity

import android.animation.AnimatorSet
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.v0_2
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.a_2
import androidx.work.impl.background.systemalarm.c_2

import com.google.firebase.messaging.FirebaseMessaging

import flags.FlagState

import java.io.File
import java.util.ArrayList
import java.util.Arrays

import animation.AnimationTask

import logging.AnimationLogger

import online.raltalix.vpn.android.client.R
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

import app.metadata.AppLog

import storage.StoredStringList

import scheduling.DelayedAction

import tracking.StateTracker

import notification.NotificationBuilder

/**
 * Runnable whose action is picked by a; b is cast to the type that case expects, so a mismatched
 * pair fails with a cast error.
 */
class b_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                (b as ComponentActivity?)!!.invalidateOptionsMenu()
            }
            1 -> {
                // The stored runnable runs at most once because it is cleared right after.
                val holder = b as ComponentActivity.e_2
                holder.b?.run()
                holder.b = null
            }
            2 -> {
                (b as Toolbar?)!!.l()
            }
            3 -> {
                (b as v0_2?)!!.c(false)
            }
            4 -> {
                val carousel = b as Carousel?
                carousel!!.v.setTransitionDuration(carousel.I)
                if (carousel.H < carousel.u) {
                    val layout = carousel.v
                    if (!layout.isAttachedToWindow) {
                        // Remember the target state until the layout is attached
                        if (layout.A0 == null) {
                            layout.A0 = layout.g_2()
                        }
                        layout.A0.d = carousel.A
                    } else {
                        layout.E(carousel.A, carousel.I)
                    }
                } else {
                    val layout = carousel.v
                    // Same deferral as the branch above, with B as the target.
                    if (!layout.isAttachedToWindow) {
                        if (layout.A0 == null) {
                            layout.A0 = layout.g_2()
                        }
                        layout.A0.d = carousel.B
                    } else {
                        layout.E(carousel.B, carousel.I)
                    }
                }
            }
            5 -> {
                val loadingBar = b as ContentLoadingProgressBar?
                loadingBar!!.setVisibility(8)
            }
            6 -> {
                AppHelpers.verify(b)
                // This kind always fails
                throw NullPointerException()
            }
            7 -> {
                val tracker = b as StateTracker
                // Takes tracker.lock before states; keep this nesting order wherever both are
                // held.
                synchronized(tracker.lock) {
                    tracker.enabled = false
                    val states = tracker.states
                    synchronized(states) {
                        Arrays.fill(states.values, false)
                        // dirty flags that the cleared values changed.
                        states.dirty = true
                    }
                }
            }
            8 -> c_2.b(b as c_2)
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val result = b as AnimationTask<Any?>
                // A null result delivers nothing, so no listener is called.
                val resultResult = result.result
                if (resultResult != null) {
                    val value = resultResult.value
                    if (value != null) {
                        synchronized(result) {
                            // Listeners run over a copy, so one may add or remove listeners
                            // without breaking the loop.
                            val clone = ArrayList(result.successListeners)
                            for (l in clone) {
                                l.onResult(value)
                            }
                        }
                    } else {
                        val throwable = resultResult.exception
                        synchronized(result) {
                            val clone = ArrayList(result.failureListeners)
                            // With no failure listener the error is only logged, never rethrown.
                            if (clone.isEmpty()) {
                                AnimationLogger.log("Lottie encountered an error but no failure listener was added:", throwable)
                            } else {
                                for (l in clone) {
                                    l.onResult(throwable)
                                }
                            }
                        }
                    }
                }
            }
            10 -> {
                (b as View?)!!.requestLayout()
            }
            11 -> {
                val animator = b as com.google.android.material.search.e_2?
                animator!!.c.setTranslationY(animator.c.getHeight().toFloat())
                val animatorSet: AnimatorSet = animator.g(true)
                animatorSet.addListener(com.google.android.material.search.c_2(animator))
                animatorSet.start()
            }
            12 -> {
                // pending stays true only if it was already pending and not blocked.
                val ldtm = b as FlagState?
                ldtm!!.pending = ldtm.pending && !ldtm.blocked
            }
            13 -> {
                val messaging = b as FirebaseMessaging
                val initState = messaging.f
                // c, when set, takes precedence over a.j(); f() is then called outside the lock.
                val enabled = synchronized(initState) {
                    initState.a()
                    initState.c ?: messaging.a.j()
                }
                if (enabled) {
                    messaging.f()
                }
            }
            14 -> a()
            15 -> {
                val opt = b as DelayedAction
                val handle = opt.handle
                if (handle != null) {
                    // Cancels only a task that has neither started nor been cancelled; pending is
                    // cleared either way.
                    if (!(handle.task.cancelled || handle.task.started)) {
                        handle.cancel()
                    }
                }
                opt.pending = null
            }
            16 -> {
                val selectCountryActivity = b as SelectCountryActivity
                // Fragment work is skipped once the activity is finishing or destroyed, but the
                // dialog below is still dismissed.
                if (!selectCountryActivity.isFinishing && !selectCountryActivity.isDestroyed) {
                    if (selectCountryActivity.serverFragment == null) {
                        // The first run adds the fragment; later runs reload the existing one.
                        selectCountryActivity.serverFragment = SelectServerFragment()
                        val fragmentTransaction =
                            a_2(selectCountryActivity.supportFragmentManager)
                        fragmentTransaction.c(
                            R.id.frame_layout,
                            selectCountryActivity.serverFragment!!,
                            null,
                            1
                        )
                        fragmentTransaction.g(true)
                    } else {
                        selectCountryActivity.serverFragment!!.reload()
                    }
                }
                if (selectCountryActivity.loadingDialog != null) {
                    selectCountryActivity.loadingDialog!!.dismiss()
                }
                selectCountryActivity.loadingDialog = null
            }
            17 -> (b as Speed.StatusUpdater?)!!.owner.statusText.setText("Running")
            18 -> {
                val autoSelectHolder = b as ServerListAdapter.AutoSelectHolder
                // Shown before the lifecycle checks, so the message appears even when the views
                // are left unchanged.
                AppLog.show(3, autoSelectHolder.adapter.activity, "Can not find working server")
                // A null activity passes both checks and the views are updated.
                if (autoSelectHolder.adapter.activity != null && autoSelectHolder.adapter.activity!!.isDestroyed) {
                    return
                }
                if (autoSelectHolder.adapter.activity != null && autoSelectHolder.adapter.activity!!.isFinishing) {
                    return
                }
                autoSelectHolder.binding.errorView.visibility = View.VISIBLE
                autoSelectHolder.binding.loadingView.visibility = View.GONE
                autoSelectHolder.binding.contentView.visibility = View.GONE
            }
            19 -> {
                val core = b as HomeFragmentWorld
                core.binding.downloadSpeedText.text = TrafficMonitor.instance.downloadSpeed()
                core.binding.uploadSpeedText.text = TrafficMonitor.instance.uploadSpeed()
            }
            20 -> {
                val generalVpnService = b as GeneralVpnService
                val notifier = generalVpnService.notificationHelper
                if (notifier != null) {
                    val intent = Intent(notifier.context, SplashActivity::class.java)
                    val activity = PendingIntent.getActivity(notifier.context, 0, intent, 201326592)
                    val channelId: String
                    // Notification channels exist only from API 26, so the channel is ensured only
                    // there.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ServiceNotifier.ensureChannel()
                        channelId = "BACKGROUND_SERVICE"
                    } else {
                        channelId = ""
                    }
                    val builder = NotificationBuilder(notifier.context, channelId)
                    builder.notification.icon = R.drawable.allow_vpn
                    builder.setTitle("Your session time ended")
                    builder.priority = -2
                    builder.setFlag(8, true)
                    builder.contentIntent = activity
                    notifier.builder = builder
                    val manager = notifier.context.getSystemService("notification") as NotificationManager
                    // Id 2 is fixed, so a later notify with the same id replaces this
                    // notification.
                    manager.notify(2, notifier.builder!!.build())
                }

                // Runs even when there is no notifier, so the session always ends.
                generalVpnService.stopVpn()
            }
            else -> {
                val path = b as String
                try {
                    // Blocks this thread for 2 s before deleting; an interrupt just cuts the wait
                    // short.
                    Thread.sleep(2000)
                } catch (ignore: InterruptedException) {
                }
                val file = File(path)
                if (file.exists()) file.delete()
            }
        }
    }

    private fun a() {
        val provider = b as StoredStringList
        // Holding the list's lock keeps it from changing while it is joined and saved.
        synchronized(provider.items) {
            val timestamp = StringBuilder()
            for (value in provider.items) {
                // Every value, including the last, is followed by the separator, e.g. a and b with
                // "," give "a,b,".
                timestamp.append(value).append(provider.separator)
            }
            provider.preferences.edit().putString(provider.key, timestamp.toString()).commit()
        }
    }
}
