/*
 * Runs the screen that waits for the user to confirm their email. It shows the address, counts
 * down two minutes, and lets the user resend the email or change the address. A verification code
 * can arrive in the launch intent or through onNewIntent, and FirebaseAuth applies it. A
 * successful code leads to the success screen, while a failed code or an expired countdown leads
 * to the failure screen. The email and names are forwarded as extras to whichever screen comes
 * next.
 */
package com.dalridex.pardis.Activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.dalridex.pardis.Utils.ApiUtils
import com.dalridex.pardis.Utils.changeStatusBar
import com.dalridex.pardis.V2ray.extension.toasty
import com.dalridex.pardis.databinding.ActivityAccountVerificationBinding

class AccountVerificationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAccountVerificationBinding
    private var email: String = ""
    private var firstName: String = ""
    private var lastName: String = ""
    private var countDownTimer: CountDownTimer? = null
    /**
     * Remaining countdown in milliseconds. onTick lowers it by 1000 each second, so a timer
     * rebuilt in onResume continues from where it stopped instead of from two minutes.
     */
    private var time = 120000L //2 min

    /**
     * Does nothing when no user is signed in. A successful send rebuilds the countdown and shows a
     * toast, while a failure only shows an error toast.
     */
    private fun onResendClick(v: View) {
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            user.sendEmailVerification(
                ApiUtils.verifyEmailSettings(
                    this, email, firstName, lastName
                )
            ).addOnSuccessListener {
                startTimer()
                toasty(this, "Email sent again")
            }.addOnFailureListener {
                onResendFailed(it)
            }
        }
    }

    /**
     * Hands the current address and names to the change-email screen and closes this one, so Back
     * does not return here.
     */
    private fun onChangeEmailClick(v: View) {
        val intent = Intent(this, ChangeEmailActivity::class.java)
        intent.putExtra("email", email)
        intent.putExtra("firstName", firstName)
        intent.putExtra("lastName", lastName)
        startActivity(intent)
        finish()
    }

    fun startTimer() {
        // Each call builds a new timer from the current remaining time, ticking once per second.
        // The previous timer is cancelled first, so a resend does not run two timers.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                time -= 1000L
                // Derived from the tick argument, e.g. 95000 ms gives 1 minute and 35 seconds.
                // Seconds are zero-padded, so 65000 ms shows "1:05".
                val minutes = millisUntilFinished / 1000 / 60
                val seconds = millisUntilFinished / 1000 % 60

                binding.timer.text = "$minutes:${seconds.toString().padStart(2, '0')}"

            }

            // Reaching zero without a confirmed code counts as a failed verification.
            override fun onFinish() {
                startVerificationFailed()
            }
        }.start()
    }


    private fun onVerificationFailed(it: Exception) {
        startVerificationFailed()
    }

    private fun startVerificationFailed() {
        val intent = Intent(this, AccountVerificationFailureActivity::class.java)
        intent.putExtra("email", email)
        intent.putExtra("firstName", firstName)
        intent.putExtra("lastName", lastName)
        // With CLEAR_TOP, if the target is already in the task, the activities above it are
        // removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()

    }

    private fun startVerificationSuccess() {
        val intent = Intent(this, AccountVerificationSuccessActivity::class.java)
        intent.putExtra("email", email)
        intent.putExtra("firstName", firstName)
        intent.putExtra("lastName", lastName)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBar(this)


        // Normal entry passes the address under "email". An empty value marks entry from the
        // verification link, which the block below handles.
        email = intent?.getStringExtra("email") ?: ""
        firstName = intent?.getStringExtra("firstName") ?: ""
        lastName = intent?.getStringExtra("lastName") ?: ""
        binding.infoEmailText.text = email

        if (email.isEmpty()) {
            val oobCode = intent?.getStringExtra("oobCode")
            // When entry is from the link, the address comes under "email_2" and the displayed
            // text is refreshed with it.
            email = intent?.getStringExtra("email_2") ?: ""
            firstName = intent?.getStringExtra("firstName") ?: ""
            lastName = intent?.getStringExtra("lastName") ?: ""
            binding.infoEmailText.text = email

            // Without a code there is nothing to verify, so the screen closes.
            if (oobCode == null) {
                finish()
                return
            }

            val auth = FirebaseAuth.getInstance()
            // Success and failure of applying the code each replace this screen.
            auth.applyActionCode(oobCode).addOnSuccessListener {
                startVerificationSuccess()

            }.addOnFailureListener { onVerificationFailed(it) }


        }


        binding.resendLink.setOnClickListener(this::onResendClick)
        binding.changeEmail.setOnClickListener(this::onChangeEmailClick)

    }

    /**
     * Handles a verification link delivered to an instance that is already running. As in
     * onCreate, a missing code closes the screen.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val oobCode = intent?.getStringExtra("oobCode")
        if (oobCode == null) {
            finish()
            return
        }

        val auth = FirebaseAuth.getInstance()
        auth.applyActionCode(oobCode).addOnSuccessListener {
            startVerificationSuccess()
        }.addOnFailureListener {
            onNewIntentVerificationFailed(it)
        }

    }

    private fun onNewIntentVerificationFailed(it: Exception) {
        startVerificationFailed()

    }

    /**
     * Stopping the timer here and rebuilding it in onResume keeps it from finishing in the
     * background, while time keeps the remaining amount across the gap.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    private fun onResendFailed(it: Exception) {
        toasty(this, "Error sending email again", 3)
    }

}
