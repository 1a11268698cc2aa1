/*
 * Lets a signed-in Firebase user replace their email address and then sends a verification message
 * to the new address. onCreate reads the email and names from the intent and fills in the field.
 * onSubmitClick chains updateEmail and then sendEmailVerification. On success it passes the new
 * email and both names to AccountVerificationActivity and closes. The dialog field is set by the
 * loading-dialog callback and is dismissed on success and on each failure path.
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
import com.dalridex.pardis.databinding.ActivityChangeEmailBinding

class ChangeEmailActivity: AppCompatActivity(), UIHandler {
    lateinit var binding:ActivityChangeEmailBinding
    var dialog:Dialog? = null
    private var email = ""
    private var firstName = ""
    private var lastName  = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding  = ActivityChangeEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBar()
        // If an extra is missing it falls back to an empty string, so the field starts blank.
        email = intent?.getStringExtra("email") ?: ""
        firstName = intent?.getStringExtra("firstName") ?: ""
        lastName = intent?.getStringExtra("lastName") ?: ""
        binding.emailField.setText(email)
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
    }

    private fun onSubmitClick(view: View) {
        val newEmail = binding.emailField.text
        // Only an empty field is rejected here, and the address format is left to Firebase, whose
        // rejection arrives through onUpdateEmailFailure.
        if (newEmail.isEmpty()) {
            binding.emailField.error = "Email cannot be empty"
            return
        }
        // The new address replaces the old one, and the verification link is sent to it
        BottomDialogHelper.showLoadingDialog(this) { d -> dialog = d }
        FirebaseAuth.getInstance().currentUser?.updateEmail(binding.emailField.text.toString())?.addOnSuccessListener {
            // This request is made only after updateEmail succeeds. ApiUtils.verifyEmailSettings
            // builds its settings from the new address and the stored names.
            FirebaseAuth.getInstance().currentUser?.sendEmailVerification(ApiUtils.verifyEmailSettings(this, binding.emailField.text.toString(), firstName, lastName))?.addOnSuccessListener {
                dialog?.dismiss()
                val intent = Intent(this, AccountVerificationActivity::class.java)
                intent.putExtra("email", binding.emailField.text.toString())
                intent.putExtra("firstName", firstName)
                intent.putExtra("lastName", lastName)
                startActivity(intent)
                // Finishing removes this screen, so going back does not return to the old form.
                finish()
            }?.addOnFailureListener { onSendEmailFailure(it) }
        }?.addOnFailureListener { onUpdateEmailFailure(it) }
    }

    /**
     * The exception is not shown to the user, and the toast only says which of the two steps
     * failed.
     */
    private fun onUpdateEmailFailure(exception: Exception) {
        dialog?.dismiss()
        this.toasty("Error updating email", 3)
    }

    private fun onSendEmailFailure(exception: Exception) {
        dialog?.dismiss()
        this.toasty("Error sending email", 3)
    }

    /**
     * UIHandler gets the blur ImageView from this method.
     */
    override fun getMainView(): ImageView = binding.blur
}
