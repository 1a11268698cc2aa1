/*
 * Decides when to ask the user for a rating and opens either the in-app review flow or the Play
 * Store page. The prompt is shown through BottomDialogHelper and gated by two keys in a private
 * preferences file: a day from which it may reappear, and a flag cleared once the user picks
 * "Now". startReview uses the Play review API on its own and can fall back to the store page.
 */
package com.dalridex.pardis.Utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import com.google.android.play.core.review.ReviewManagerFactory
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AppReviewUtil(val context: Context) {
    /**
     * Holds "lastShownDate" as a yyyy/MM/dd string and the "shouldShow" flag.
     */
    var sharedPreferences: SharedPreferences = context.getSharedPreferences("review_settings", Context.MODE_PRIVATE)

    @SuppressLint("CommitPrefEdits")
    private fun rateLater() {
        val editor = sharedPreferences.edit()
        // Only the day is kept, so the prompt returns at midnight starting that day: a "Later" tap
        // at any hour of day D stores D+3, which shouldShowDialog passes once that midnight is
        // behind.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val date = Date()
        val milliseconds: Long = 3 * 24 * 60 * 60 * 1000 // 3 day in milliseconds
        date.time = date.time + milliseconds // Add the calculated milliseconds to the current date
        // The stored value is the day from which the prompt may reappear, not the time it was last
        // shown.
        editor.putString("lastShownDate", dateFormat.format(date))
        // commit writes to disk synchronously on the calling thread.
        editor.commit()
    }

    @SuppressLint("SimpleDateFormat")
    private fun shouldShowDialog(): Boolean {
        val savedDateStr: String? = sharedPreferences.getString("lastShownDate", "")

        // Ensure savedDateStr is not null or blank before parsing
        // With no date saved, the prompt shows unless the user already chose "Now".
        if (savedDateStr.isNullOrBlank()) return sharedPreferences.getBoolean("shouldShow", true)

        val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // Parses with the same pattern rateLater writes.
        val savedDate: Date? = dateFormat.parse(savedDateStr)
        // True once the stored time has passed.
        return savedDate?.before(Date()) ?: false
    }


    fun goToPlayStoreReview() {
        // The outer runCatching swallows any failure, including one from the browser fallback, so
        // this never throws to the caller.
        runCatching {
            val uri = Uri.parse("market://details?id=online.raltalix.vpn.android.client")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the store screen off the back stack; NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            runCatching {
                context.startActivity(goToMarket)
            }.onFailure {
                // Only a missing store app leads to the web page; other start failures are
                // dropped.
                if (it is ActivityNotFoundException) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=online.raltalix.vpn.android.client")))
                }
            }
        }
    }

    fun showReviewDialog(uiHandler: UIHandler) {
        if (shouldShowDialog()) {
            BottomDialogHelper.showBottomDialog(context, "If you like the experience please share your experience", "Later", "Now") {
                // 2 is the second button ("Now"); 1 or any other value counts as "Later".
                if (it == 2) {
                    goToPlayStoreReview()
                    val editor = sharedPreferences.edit()
                    // A blank date makes shouldShowDialog fall back to the flag, now false, so the
                    // prompt does not return.
                    editor.putString("lastShownDate", "")
                    editor.putBoolean("shouldShow", false)
                    editor.commit()
                } else
                    rateLater()
            }
        }
    }


    fun startReview(showIfFailed: Boolean = false, onShow: () -> Unit = {}) {
        Log.d("Home_Screen", "startReview: ")
        // The review manager uses the application context when there is one.
        val reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)

        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            Log.d("Home_Screen", "startReview: ${request.isSuccessful}")
            if (request.isSuccessful) {
                val reviewInfo = request.result

                // launchReviewFlow needs an Activity, so context must be one here or the cast
                // throws.
                reviewManager.launchReviewFlow(context as Activity, reviewInfo).addOnSuccessListener {
                    onShow()
                }.addOnFailureListener {
                    // With showIfFailed, a failed launch sends the user to the store page instead.
                    if (showIfFailed) {
                        goToPlayStoreReview()
                    }
                }
            } else {
                // Same fallback when the review info request itself fails.
                if (showIfFailed) {
                    goToPlayStoreReview()
                }
            }
        }
    }

}
