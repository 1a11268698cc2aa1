package com.dalridex.pardis.V2ray.extension

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import util.AppLog

/** A short toast of a string resource. */
fun Context.toast(@StringRes message: Int) {
    // message must be a string resource id; the text is looked up when the toast is made.
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** A toast of [message]; [type] 3 marks an error, 1 a success, 4 plain info (util.AppLog's types). */
fun Context.toasty(message: String, type: Int = 4) {
    // type is passed to AppLog.show unchanged, e.g. 3 for an error.
    AppLog.show(type, this, message)
}

/** The plain form: toasty(this, message[, type]). */
@JvmName("toastyOf")
fun toasty(context: Context, message: String, type: Int = 4) = context.toasty(message, type)
