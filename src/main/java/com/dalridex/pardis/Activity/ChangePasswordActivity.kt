/*
 * Completes a password reset, using the reset code passed in the "oobCode" extra. The new password
 * is typed twice and must pass local checks before any network call. Firebase first verifies the
 * code, and confirmPasswordReset runs only if the code is accepted. Success sends the user to
 * LoginActivity and finishes this screen. Either failure dismisses the shared loading dialog and
 * shows the same message in emailError.
 */
package com.dalridex.pardis.Activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.dalridex.pardis.Utils.BottomDialogHelper
import com.dalridex.pardis.Utils.UIHandler
import com.dalridex.pardis.Utils.changeStatusBar
import com.dalridex.pardis.databinding.ActivityChangeActivityBinding

class ChangePasswordActivity: AppCompatActivity(), UIHandler {

    lateinit var binding: ActivityChangeActivityBinding
    var dialog: Dialog? = null
    override fun getMainView(): ImageView = binding.blur

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBar()
        val code = intent.getStringExtra("oobCode") ?: ""
        // This clears any mismatch or code message left in emailError.
        binding.emailError.text = ""
        binding.loginButton.setOnClickListener { onConfirmClick(code,it) }
    }

    // emailField holds the repeated password
    private fun onConfirmClick(code:String, view: View) {
        // Both fields get their error set or cleared before either one is checked, so an empty
        // pair shows both errors at once.
        if(binding.passwordField.text.isEmpty()) binding.passwordField.error = "Please enter password"
        else binding.passwordField.error = null
        if(binding.emailField.text.isEmpty()) binding.emailField.error = "Please enter password"
        else binding.emailField.error = null
        if(binding.emailField.error != null) return
        if(binding.passwordField.error != null) return
        // Texts compare exactly, so "abc" against "abd" shows the mismatch message and nothing is
        // sent.
        if(binding.emailField.text.toString() != binding.passwordField.text.toString()) {
            binding.emailError.text = "Password should be same"
            return
        }
        BottomDialogHelper.showLoadingDialog(this) { d -> dialog = d }
        FirebaseAuth.getInstance().verifyPasswordResetCode(code).addOnSuccessListener {
            // Reading emailField is equivalent to reading passwordField here, because the check
            // above made them equal.
            FirebaseAuth.getInstance().confirmPasswordReset(code, binding.emailField.text.toString()).addOnSuccessListener {
                dialog?.dismiss()
                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity
                // in the task.
                val intent = Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }.addOnFailureListener { onConfirmResetFailure(it) }
        }.addOnFailureListener { onWrongCodeFailure(it) }
    }

    /**
     * A failed confirmation shows the same text as a rejected code, so the user cannot tell the
     * two cases apart.
     */
    private fun onConfirmResetFailure(it: Exception) {
        dialog?.dismiss()
        binding.emailError.text = "Wrong Code"
    }

    private fun onWrongCodeFailure(it: Exception) {
        dialog?.dismiss()
        binding.emailError.text = "Wrong Code"
    }
}
