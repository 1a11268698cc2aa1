package com.dalridex.pardis.Utils

import android.app.Activity
import androidx.core.content.ContextCompat
import com.dalridex.pardis.R

/**
 * Paints the status bar in the screens' white background colour with dark icons.
 * Java calls it as ExtensionsKt.changeStatusBar(activity), Kotlin as this.changeStatusBar().
 */
fun Activity.changeStatusBar() {
    window.statusBarColor = ContextCompat.getColor(this, R.color.white)
    // The assignment replaces every other system UI visibility flag rather than adding this one.
    window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

/** The plain form some Kotlin screens call: changeStatusBar(this). */
@JvmName("changeStatusBarOf")
fun changeStatusBar(activity: Activity) = activity.changeStatusBar()
