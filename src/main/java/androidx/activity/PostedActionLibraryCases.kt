/*
 * Runs one action on b, chosen by the code a given at construction. Each case casts b to the type
 * it needs, so b must match a, and a code with no case does nothing. Case 14 delegates to the
 * private a().
 */
package androidx.activity

import android.animation.AnimatorSet

import androidx.appcompat.widget.v0_2
import androidx.constraintlayout.helper.widget.Carousel
import androidx.work.impl.background.systemalarm.c_2

import com.google.firebase.messaging.FirebaseMessaging

import flags.FlagState

import java.util.ArrayList
import java.util.Arrays

import animation.AnimationTask

import logging.AnimationLogger

import storage.StoredStringList

import scheduling.DelayedAction

import tracking.StateTracker

/**
 * The library cases of the R8-merged runnable androidx.activity.b, moved here out of
 * online.raltalix.vpn.android.client.PostedAction (which keeps the app's cases and the ones that
 * compile against the real libraries). They stand for internals of AndroidX
 * Activity/AppCompat/ConstraintLayout, WorkManager, Lottie, Material
 * SearchView, Firebase Messaging and others that are not in this build or are private there;
 * nothing in the app creates them. Out of the build (out-of-build.txt), kept as they came.
 */
class PostedActionLibraryCases(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            1 -> {
                val holder = b as ComponentActivity.e_2
                // Runs the held runnable if there is one and then drops it, so running this again
                // on the same holder does nothing.
                holder.b?.run()
                holder.b = null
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
                    if (!layout.isAttachedToWindow) {
                        // A0 is created only when absent, so a later deferral overwrites the
                        // stored target instead of making a new holder.
                        if (layout.A0 == null) {
                            layout.A0 = layout.g_2()
                        }
                        layout.A0.d = carousel.B
                    } else {
                        layout.E(carousel.B, carousel.I)
                    }
                }
            }
            7 -> {
                val tracker = b as StateTracker
                // Locks are taken tracker.lock first, then states. All values become false and
                // dirty is set while both locks are held.
                synchronized(tracker.lock) {
                    tracker.enabled = false
                    val states = tracker.states
                    synchronized(states) {
                        Arrays.fill(states.values, false)
                        states.dirty = true
                    }
                }
            }
            8 -> c_2.b(b as c_2)
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val result = b as AnimationTask<Any?>
                val resultResult = result.result
                // A null result delivers nothing. A non-null value goes to the success listeners;
                // otherwise the exception goes to the failure listeners.
                if (resultResult != null) {
                    val value = resultResult.value
                    if (value != null) {
                        synchronized(result) {
                            // Listeners run on a copy, so a listener that adds or removes
                            // listeners does not disturb this loop.
                            val clone = ArrayList(result.successListeners)
                            for (l in clone) {
                                l.onResult(value)
                            }
                        }
                    } else {
                        val throwable = resultResult.exception
                        synchronized(result) {
                            val clone = ArrayList(result.failureListeners)
                            // With no failure listener the error is logged rather than dropped.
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
            11 -> {
                val animator = b as com.google.android.material.search.e_2?
                animator!!.c.setTranslationY(animator.c.getHeight().toFloat())
                // The view is first pushed down by its own height (600 px tall gives translationY
                // 600). Then the set from g(true) starts with the listener attached.
                val animatorSet: AnimatorSet = animator.g(true)
                animatorSet.addListener(com.google.android.material.search.c_2(animator))
                animatorSet.start()
            }
            12 -> {
                // pending stays true only when it was true and blocked is false. True with blocked
                // set gives false, and false stays false.
                val ldtm = b as FlagState?
                ldtm!!.pending = ldtm.pending && !ldtm.blocked
            }
            13 -> {
                val messaging = b as FirebaseMessaging
                val initState = messaging.f
                // a() runs and c is read under initState's lock. A null c falls back to
                // messaging.a.j(), and only a true result calls messaging.f().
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
                    // The handle is cancelled only when its task is neither cancelled nor started.
                    // pending is cleared either way.
                    if (!(handle.task.cancelled || handle.task.started)) {
                        handle.cancel()
                    }
                }
                opt.pending = null
            }
        }
    }

    private fun a() {
        val provider = b as StoredStringList
        synchronized(provider.items) {
            val timestamp = StringBuilder()
            // Each item is followed by the separator, so [x, y] with "," is stored as "x,y," with
            // a trailing separator.
            for (value in provider.items) {
                timestamp.append(value).append(provider.separator)
            }
            // commit() writes synchronously, still under the lock that guarded the join.
            provider.preferences.edit().putString(provider.key, timestamp.toString()).commit()
        }
    }
}
