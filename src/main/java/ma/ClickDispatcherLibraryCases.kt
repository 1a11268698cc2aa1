/*
 * Acts on target by action: 0 moves a SearchView toward the SHOWING state when it is neither shown
 * nor already showing, 1 calls refresh on a Refreshable, and other values do nothing. The show
 * steps work through the view's helper u: with helper.m set they rebuild the menu from its
 * menuResId, copy its text into helper.i and post an action to helper.c; without it, a shorter
 * path posts a different action. Both paths end by making the view modal for accessibility.
 */
package ma

import android.view.View

import com.google.android.material.search.SearchView

import fa.SearchBarUtils

import ua.Refreshable

/**
 * Library cases that came along in ma.ClickDispatcher (R8 merged them there): kind 0 is Material
 * SearchView's show animation, kind 1 a library Refreshable. Nothing in the app creates these
 * kinds; this file stays out of the build (out-of-build.txt, library internals).
 */
internal fun searchViewCases(target: Any, action: Int) {
        when (action) {
            0 -> {
                val searchView = target as SearchView
                if (searchView.E != SearchView.TransitionState.SHOWN) {
                    val state = searchView.E
                    val showing = SearchView.TransitionState.SHOWING
                    // Together with the check above, a call while already SHOWN or SHOWING returns
                    // without touching the view, so repeated taps are ignored.
                    if (state != showing) {
                        val helper = searchView.u
                        if (helper.m != null) {
                            if (helper.a.c()) {
                                helper.a.d()
                            }
                            helper.a.setTransitionState(showing)
                            val menu = helper.g.menu
                            menu?.clear()
                            // A menuResId of -1, or helper.a.A being false, hides helper.g instead
                            // of calling k with the id.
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
                            // The cursor goes to the end of the copied text: a text of length 5
                            // gets selection 5.
                            editText.setSelection(editText.text.length)
                            helper.c.visibility = View.INVISIBLE
                            helper.c.post(androidx.activity.j_2(helper, 10))
                        } else {
                            // On this path, when helper.a.c() is true, DeferredAction is posted to
                            // helper.a 150 ms later instead of d() being called at once.
                            if (helper.a.c()) {
                                val animatedView = helper.a
                                animatedView.postDelayed(DeferredAction(animatedView, 1), 150L)
                            }
                            helper.c.visibility = View.INVISIBLE
                            helper.c.post(androidx.activity.PostedActionLibraryCases(helper, 11))
                        }
                        searchView.setModalForAccessibility(true)
                    }
                }
            }
            1 -> (target as Refreshable).refresh()
        }
}
