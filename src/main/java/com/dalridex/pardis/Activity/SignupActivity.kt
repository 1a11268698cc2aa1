/*
 * Handles account creation, either with email and password through Firebase Auth or with Apple
 * through an OAuth provider. It also links to the login screen. The submit button runs
 * customSignup, which checks the four fields and then calls signupAndProceed. That call creates
 * the user, writes a profile under the user's uid in the Realtime Database and sends a
 * verification email before opening AccountVerificationActivity. The nullable dialog field is
 * shared: the loading-dialog callback fills it, and the later success and failure listeners
 * dismiss it.
 */
package com.dalridex.pardis.Activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.database.FirebaseDatabase
import online.raltalix.vpn.android.client.activity.MainActivity
import com.dalridex.pardis.Model.UserInfoDTO
import com.dalridex.pardis.Utils.ApiUtils
import com.dalridex.pardis.Utils.BottomDialogHelper
import com.dalridex.pardis.Utils.UIHandler
import com.dalridex.pardis.Utils.changeStatusBar
import com.dalridex.pardis.V2ray.extension.toasty
import com.dalridex.pardis.databinding.ActivitySignupBinding

class SignupActivity : AppCompatActivity(), UIHandler {
    lateinit var binding: ActivitySignupBinding
    /**
     * Null until BottomDialogHelper hands back the loading dialog, which is why every dismiss uses
     * a safe call.
     */
    private var dialog: Dialog? = null
    lateinit var googleSignIn: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBar()
        binding.apply {
            submitButton.setOnClickListener {
                customSignup()
            }

            googleLogin.setOnClickListener {
                this@SignupActivity.googleLogin()
            }

            appleLogin.setOnClickListener {
                appleSignin()
            }

            // Finishing here takes this screen off the back stack, so Back from the login screen
            // does not return to signup.
            login.setOnClickListener {
                startActivity(Intent(this@SignupActivity, LoginActivity::class.java))
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times for one instance, and this check keeps registration to the
        // first of those runs.
        if (!this::googleSignIn.isInitialized) {
            googleSignIn =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    // The activity result is not processed.
                    runCatching { }
                }
        }
    }

    private fun customSignup() {
        // Each field gets its error set on its own, so all empty fields are flagged in one pass;
        // because of trim, a field holding only "   " counts as empty.
        binding.firstNameField.error =
            if (binding.firstNameField.text.trim().isEmpty()) "Cannot be empty" else null
        binding.lastNameField.error =
            if (binding.lastNameField.text.trim().isEmpty()) "Cannot be empty" else null
        binding.emailField.error =
            if (binding.emailField.text.trim().isEmpty()) "Cannot be empty" else null
        binding.passwordField.error =
            if (binding.passwordField.text.trim().isEmpty()) "Cannot be empty" else null
        // Signup goes ahead only when none of the four fields has an error.
        if (binding.firstNameField.error != null || binding.lastNameField.error != null || binding.passwordField.error != null || binding.emailField.error != null) return
        signupAndProceed()
    }

    private fun appleSignin() {
        // The provider id "apple.com" selects Apple, and the scopes ask for the user's email and
        // name.
        val provider = OAuthProvider.newBuilder("apple.com")
        provider.setScopes(arrayListOf("email", "name"))
        // A pending result means a provider sign-in started earlier is still running, so listeners
        // are attached to it instead of starting a second flow.
        val pending = FirebaseAuth.getInstance().pendingAuthResult
        if (pending == null) {
            BottomDialogHelper.showLoadingDialog(this) {
                dialog = it
            }
            // The loading dialog is shown only on this branch, because the pending branch never
            // creates one.
            FirebaseAuth.getInstance().startActivityForSignInWithProvider(this, provider.build()).addOnSuccessListener {
                dialog?.dismiss()
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }.addOnFailureListener {
                binding.appleLogin.error = "Error Signing in with Apple login"
                dialog?.dismiss()
            }
        } else {
            pending.addOnSuccessListener {
                finish()
                startActivity(Intent(this@SignupActivity, MainActivity::class.java))
            }.addOnFailureListener {
                binding.appleLogin.error = "Error Signing in with Apple login"
            }
        }
    }

    // Builds sign-in options from the defaults; the result is not used.
    private fun googleLogin() {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
    }

    private fun signupAndProceed() {
        BottomDialogHelper.showLoadingDialog(this) {
            dialog = it
        }
        val auth = FirebaseAuth.getInstance()
        // These values are read untrimmed, exactly as typed, even though validation trimmed them.
        val email = binding.emailField.text.toString()
        val password = binding.passwordField.text.toString()
        // checkNotEmpty throws if given an empty string; the trimmed checks in customSignup
        // already rule that out on this path.
        Preconditions.checkNotEmpty(email)
        Preconditions.checkNotEmpty(password)
        auth.createUserWithEmailAndPassword(email, password)
            .addOnSuccessListener { result ->
                FirebaseDatabase.getInstance().getReference().child(result.user?.uid!!).setValue(UserInfoDTO().apply {
                    lastName = binding.lastNameField.text.toString()
                    firstName = binding.firstNameField.text.toString()
                    isPremium = false
                })
                // The verification email settings are built from the entered email and names, and
                // the chained listeners decide where the flow goes next.
                result.user?.let { user ->
                    user.sendEmailVerification(
                        ApiUtils.verifyEmailSettings(
                            this@SignupActivity,
                            binding.emailField.text.toString(),
                            binding.firstNameField.text.toString(),
                            binding.lastNameField.text.toString()
                        )
                    )?.addOnSuccessListener {
                        dialog?.dismiss()
                        startActivity(
                            Intent(
                                this@SignupActivity,
                                AccountVerificationActivity::class.java
                            ).apply {
                                // The same three values go to the verification screen under the
                                // keys "email", "firstName" and "lastName".
                                putExtra("email", binding.emailField.text.toString())
                                putExtra("firstName", binding.firstNameField.text.toString())
                                putExtra("lastName", binding.lastNameField.text.toString())
                            }
                        )
                        finish()
                    }?.addOnFailureListener {
                        it.printStackTrace()
                        dialog?.dismiss()
                        // Writing null to the uid node removes the profile written after account
                        // creation, so no profile remains for the deleted user.
                        FirebaseDatabase.getInstance().getReference().child(FirebaseAuth.getInstance().currentUser?.uid!!).setValue(null)
                        // Remove the newly created account again.
                        FirebaseAuth.getInstance().currentUser?.let { currentUser ->
                            currentUser.delete()
                        }
                        // The error is shown on the email field, since that field names the
                        // address the email could not reach.
                        binding.emailField.error = "Cannot send verification email"
                        toasty("Error sending email", 3)
                    }
                }
            }.addOnFailureListener {
                // Signup failure closes the dialog and shows why, e.g. the address is already in use.
                dialog?.dismiss()
                toasty(it.message ?: "Error creating account", 3)
            }
    }

    /**
     * Meets UIHandler by giving the blur image view as this screen's main view.
     */
    override fun getMainView(): ImageView = binding.blur
}
