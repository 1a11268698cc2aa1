/*
 * Builds three dialogs from layouts and gives each window the same styling: full width, no default
 * window background, dimmed behind, and not cancellable by back or outside touch. The bottom and
 * ad dialogs dismiss themselves before passing a numeric code for the control pressed. The loading
 * dialog has no controls and hands the shown Dialog to the caller, who must dismiss it. Views are
 * looked up only after setContentView, since they exist once the layout is set.
 */
package com.dalridex.pardis.Utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.dalridex.pardis.R

object BottomDialogHelper {
    /**
     * handler gets 1 for the b1 button and 2 for b2, always after the dialog is dismissed.
     */
    fun showBottomDialog(context: Context,title: String, b1: String, b2: String,handler: (Int)-> Unit ) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.bottom_dialog)
        val button1 = dialog.findViewById<TextView>(R.id.b1)


        button1.setOnClickListener {
            dialog.dismiss()
            handler(1)
        }

        button1.text = b1

        val button2 = dialog.findViewById<TextView>(R.id.b2)
        button2.setOnClickListener {
            dialog.dismiss()
            handler(2)
        }

        button2.text = b2

        val text = dialog.findViewById<TextView>(R.id.text)
        text.text = title

        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(null)
        // With cancelling off, one of the two buttons is the only way out.
        dialog.setCancelable(false)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setDimAmount(0.6f)
        dialog.window?.setAttributes(dialog.window?.attributes)
        dialog.show()

    }


    /**
     * The Dialog reaches handler only after show; since it cannot be cancelled, it stays up until
     * the caller dismisses it.
     */
    fun showLoadingDialog(context: Context, title: String = "Please wait while loading", handler: (Dialog)-> Unit ) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.loading_dialog)

        val text = dialog.findViewById<TextView>(R.id.text)
        text.text = title

        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(null)
        dialog.setCancelable(false)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setDimAmount(0.6f)
        dialog.window?.setAttributes(dialog.window?.attributes)
        dialog.show()
        handler(dialog)
    }

    /**
     * onEnd gets 0 when the cross icon closes the dialog and 1 when the see-ads text is tapped.
     */
    fun showAdDialog(context: Context, onEnd: (Int)-> Unit ) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.ad_dialog)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(null)
        dialog.setCancelable(false)
        // Unlike the other two, this dialog is centred rather than bottom-aligned.
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setDimAmount(0.6f)
        dialog.window?.setAttributes(dialog.window?.attributes)

        val crossIcon = dialog.findViewById<ImageView>(R.id.cross_icon)

        crossIcon.setOnClickListener {
            dialog.dismiss()
            onEnd(0)
        }

        val seeAds = dialog.findViewById<TextView>(R.id.see_ads)

        seeAds.setOnClickListener {
            dialog.dismiss()
            onEnd(1)
        }

        dialog.show()
    }
}
