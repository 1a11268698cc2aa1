/*
 * Runs a login screen that signs users in through Firebase Auth, either by email and password or
 * through an Apple OAuth provider, and links to sign-up and password-reset screens. onCreate wires
 * each button to its handler. The email path shows a loading dialog whose reference the
 * BottomDialogHelper callback stores in the dialog field, so the task listeners can dismiss it
 * later. Each successful path opens MainActivity and finishes this activity. Each failing path
 * writes a message into the shared emailError label and makes it visible.
 */
package com.dalridex.pardis.Activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import online.raltalix.vpn.android.client.activity.MainActivity
import com.dalridex.pardis.Utils.BottomDialogHelper
import com.dalridex.pardis.Utils.UIHandler
import com.dalridex.pardis.Utils.changeStatusBar
import com.dalridex.pardis.databinding.ActivityLoginBinding

class LoginActivity : AppCompatActivity(), UIHandler {
    lateinit var binding: ActivityLoginBinding
    var dialog: Dialog? = null
    lateinit var googleSignIn: ActivityResultLauncher<Intent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBar()
        // The label is hidden until a sign-in attempt fails, and it stays visible after that.
        binding.emailError.visibility = View.INVISIBLE
        binding.loginButton.setOnClickListener(this::onLoginClick)
        binding.googleLogin.setOnClickListener(this::googleLoginClick)
        binding.appleLogin.setOnClickListener(this::appleLoginClick)
        binding.signUp.setOnClickListener(this::onSignUpClick)
        binding.forgetPassword.setOnClickListener(this::onForgetPasswordClick)
    }

    /**
     * Gives UIHandler the blur ImageView from this layout.
     */
    override fun getMainView(): ImageView = binding.blur

    private fun onLoginClick(view: View) {
        // Whitespace-only input counts as empty, and setting null clears an error left over from
        // an earlier attempt.
        binding.emailField.error = if (binding.emailField.text.trim().isEmpty()) {
            "Email is empty"
        } else {
            null
        }
        binding.passwordField.error = if (binding.passwordField.text.trim().isEmpty()) {
            "Password is empty"
        } else {
            null
        }
        // Both fields are checked before this return, so an empty email and an empty password are
        // flagged together in one click.
        if (binding.emailField.error != null || binding.passwordField.error != null) return
        // The callback keeps the dialog instance, so the success and failure listeners below can
        // dismiss it; dialog stays null if the callback has not run.
        BottomDialogHelper.showLoadingDialog(this) {
            this.dialog = it
        }
        val auth = FirebaseAuth.getInstance()
        val task = auth.signInWithEmailAndPassword(binding.emailField.text.toString(), binding.passwordField.text.toString())
        task.addOnSuccessListener {
            // Only a verified e-mail enters; otherwise the dialog closes and the error is shown.
            if (it.user?.isEmailVerified == true) {
                dialog?.dismiss()
                // CLEAR_TOP plus finish() keeps this activity from staying on the back stack under
                // MainActivity.
                startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            } else {
                dialog?.dismiss()
                binding.emailError.text = "Email is not verified"
                binding.emailError.visibility = View.VISIBLE
            }
        }
        // Any sign-in failure, such as a wrong password or no network, shows the same generic
        // message.
        task.addOnFailureListener {
            dialog?.dismiss()
            binding.emailError.text = "Error signing with email"
            binding.emailError.visibility = View.VISIBLE
        }
    }

    private fun googleLoginClick(v: View) {
        // The options are built but not used to start a sign-in
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
    }

    private fun appleLoginClick(v: View) {
        appleSignin()
    }

    /**
     * finish() removes the login screen, whereas the password-reset screen below leaves it open to
     * return to.
     */
    private fun onSignUpClick(view: View) {
        startActivity(Intent(this, SignupActivity::class.java))
        finish()
    }

    private fun onForgetPasswordClick(view: View) {
        startActivity(Intent(this, ForgetPasswordActivity::class.java))
    }

    override fun onStart() {
        super.onStart()
        // The guard keeps onStart, which runs again on every return to the foreground, from
        // registering a second launcher.
        if (!::googleSignIn.isInitialized) {
            googleSignIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onGoogleSignInResult)
        }
    }

    private fun onGoogleSignInResult(result: ActivityResult) {
        // A cancelled or failed result leaves the screen unchanged.
        if (result.resultCode != RESULT_OK) return
        try {
            dialog?.dismiss()
            BottomDialogHelper.showLoadingDialog(this) {
                this.dialog = it
            }
        } catch (_: Throwable) {
            dialog?.dismiss()
        }
    }

    private fun appleSignin() {
        val provider = OAuthProvider.newBuilder("apple.com")
        provider.setScopes(arrayOf("email", "name").asList())
        val firebaseAuth = FirebaseAuth.getInstance()
        // A non-null pending result means a provider sign-in flow is already running, for example
        // after the activity was recreated, so the code attaches to it instead of starting
        // another.
        val pending = firebaseAuth.pendingAuthResult
        if (pending != null) {
            pending.addOnSuccessListener {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }.addOnFailureListener(this::onAppleSignInFailure)
        } else firebaseAuth.startActivityForSignInWithProvider(this, provider.build()).addOnSuccessListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }.addOnFailureListener(this::onAppleSignInError)

    }

    /**
     * Handles failure of a resumed pending flow; onAppleSignInError handles a freshly started
     * flow, and both show the same message.
     */
    private fun onAppleSignInFailure(it: Exception) {
        binding.emailError.text = "Error signing in with Apple login"
        binding.emailError.visibility = View.VISIBLE
    }

    private fun onAppleSignInError(it: Exception) {
        binding.emailError.text = "Error signing in with Apple login"
        binding.emailError.visibility = View.VISIBLE
    }

}
