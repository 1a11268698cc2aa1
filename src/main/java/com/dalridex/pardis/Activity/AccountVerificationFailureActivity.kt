/*
 * Shows the screen reached when email verification fails or times out, with three ways on: back to
 * login, change the address, or resend the verification email. The email and names arrive as
 * intent extras in onCreate and are passed on unchanged to the next screen. A resend shows a
 * loading dialog whose handle is kept in dialog. Success dismisses the dialog and reopens
 * AccountVerificationActivity, while failure only dismisses it.
 */
package com.dalridex.pardis.Activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.dalridex.pardis.Utils.ApiUtils
import com.dalridex.pardis.Utils.BottomDialogHelper
import com.dalridex.pardis.Utils.UIHandler
import com.dalridex.pardis.Utils.changeStatusBar
import com.dalridex.pardis.databinding.ActivityAccountVerificationFailureBinding
import com.google.firebase.auth.FirebaseAuth

class AccountVerificationFailureActivity : AppCompatActivity(), UIHandler {
    private lateinit var binding: ActivityAccountVerificationFailureBinding
    /**
     * Set through the callback of showLoadingDialog and stays null until a resend starts, which is
     * why every dismiss call uses ?.
     */
    var dialog: Dialog? = null
    var email = ""
    var firstName = ""
    var lastName = ""

    private fun onLoginClick(it: View?) {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    private fun onChangeEmailClick(v: View) {
        val intent = Intent(this, ChangeEmailActivity::class.java)
        intent.putExtra("email", email)
        intent.putExtra("firstName", firstName)
        intent.putExtra("lastName", lastName)
        startActivity(intent)
        finish()
    }
    /**
     * Supplies the blur image as the main view required by UIHandler.
     */
    override fun getMainView(): ImageView {
        return binding.blur
    }
    private fun onResendClick(v: View) {
        val user = FirebaseAuth.getInstance().currentUser
        // With no signed-in user nothing is sent, so no loading dialog is shown.
        if (user != null) {
            BottomDialogHelper.showLoadingDialog(this) { dialog = it }
            user.sendEmailVerification(
                ApiUtils.verifyEmailSettings(
                    this, email, firstName, lastName
                )
            ).addOnFailureListener {
                onResendFailed(it)
            }.addOnSuccessListener {
                dialog?.dismiss()
                val intent = Intent(this, AccountVerificationActivity::class.java)
                intent.putExtra("email", email)
                intent.putExtra("firstName", firstName)
                intent.putExtra("lastName", lastName)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountVerificationFailureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBar(this)
        email = intent?.getStringExtra("email") ?: ""
        firstName = intent?.getStringExtra("firstName") ?: ""
        lastName = intent?.getStringExtra("lastName") ?: ""
        binding.exit.setOnClickListener(this::onLoginClick)
        binding.resendLink.setOnClickListener(this::onResendClick)
        binding.changeEmail.setOnClickListener(this::onChangeEmailClick)


    }


    /**
     * Only closes the loading dialog, so the user stays on this screen and can try again.
     */
    private fun onResendFailed(it: Exception) {
        dialog?.dismiss()

    }

}
