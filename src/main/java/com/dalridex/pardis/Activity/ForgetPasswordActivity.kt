/*
 * Collects an email address and asks Firebase Authentication to send a password-reset email,
 * showing a loading dialog while the request runs. On success the user moves to
 * ForgetPasswordWaitActivity with the address; on failure an inline error label and a toast report
 * it. The dialog reference is stored by the BottomDialogHelper callback and dismissed by whichever
 * result listener runs, while getMainView hands the blur image to UIHandler.
 */
package com.dalridex.pardis.Activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.dalridex.pardis.Utils.ApiUtils
import com.dalridex.pardis.Utils.BottomDialogHelper
import com.dalridex.pardis.Utils.UIHandler
import com.dalridex.pardis.Utils.changeStatusBar
import com.dalridex.pardis.V2ray.extension.toasty
import com.dalridex.pardis.databinding.ActivityForgetPasswordBinding

class ForgetPasswordActivity : AppCompatActivity(), UIHandler {
    lateinit var binding: ActivityForgetPasswordBinding
    /**
     * Set from the loading-dialog callback and dismissed when the reset request finishes; it stays
     * null until that callback runs.
     */
    var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBar(this)

        // INVISIBLE rather than GONE keeps the label's space, so showing an error later does not
        // shift the layout.
        binding.emailError.visibility = View.INVISIBLE
        // Prefills the address when the wait screen sends the user back to change it.
        binding.emailField.setText(intent?.getStringExtra("email"))

        binding.submitButton.setOnClickListener {
            if (binding.emailField.text.trim().isEmpty()) {
                binding.emailField.error = "Email is empty"
                return@setOnClickListener
            }
            binding.emailField.error = null
            BottomDialogHelper.showLoadingDialog(this) {
                dialog = it
            }

            val auth = FirebaseAuth.getInstance()
            val email = binding.emailField.text.toString()

            val accountSetting = ApiUtils.resetPasswordSettings(this, binding.emailField.text.toString())

            auth.sendPasswordResetEmail(email, accountSetting)
                .addOnSuccessListener {
                    dialog?.dismiss()
                    toasty("Password sent to your email")
                    startActivity(
                        Intent(this, ForgetPasswordWaitActivity::class.java)
                        .putExtra("email", binding.emailField.text.toString())
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                }
                .addOnFailureListener {
                    // The reply can arrive after the user has left the screen, and these checks
                    // keep the dialog and views from being touched then.
                    if (!isDestroyed) {
                        if (!isFinishing) {
                            dialog?.dismiss()
                            binding.emailError.visibility = View.VISIBLE
                            binding.emailError.text = "Error sending email"
                            toasty("Error sending email", 3)
                        }
                    }
                }
        }
    }

    override fun getMainView(): ImageView {
        return binding.blur
    }
}
