/*
 * Shows a waiting screen after a reset email is sent, with a two-minute countdown and options to
 * resend or change the address. When started without an "email" extra, it takes the reset-link
 * path: it reads "oobCode" and "email_2", verifies the code with Firebase, forwards to
 * ChangePasswordActivity and finishes itself. The countdown runs only while the screen is resumed,
 * because onPause cancels it and onResume restarts it from the remaining time.
 */
package com.dalridex.pardis.Activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.dalridex.pardis.R
import com.dalridex.pardis.Utils.ApiUtils
import com.dalridex.pardis.Utils.changeStatusBar
import com.dalridex.pardis.V2ray.extension.toasty
import com.dalridex.pardis.databinding.ActivityForgetPasswordWaitBinding

class ForgetPasswordWaitActivity : AppCompatActivity() {
    private lateinit var binding: ActivityForgetPasswordWaitBinding
    /**
     * Stays empty on the reset-link path until checkCodeAndMoveForward reads it from the "email_2"
     * extra.
     */
    private var email: String = ""
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Remaining countdown in milliseconds: 2 * 60 * 1000 = 120000, or two minutes. It shrinks with
     * each tick, so a resumed timer continues rather than restarting; a resent e-mail sets it back.
     */
    private var time: Long = 2 * 60 * 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPasswordWaitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        changeStatusBar(this)

        email = intent?.getStringExtra("email") ?: ""

        binding.infoEmailText.text = email

        // Without an email the activity was opened from the reset link
        if (intent?.getStringExtra("email").isNullOrEmpty()) {
            checkCodeAndMoveForward()
        }

        binding.resendLink.setOnClickListener {
            val auth = FirebaseAuth.getInstance()

            val accountSetting = ApiUtils.resetPasswordSettings(this, email)

            auth.sendPasswordResetEmail(email, accountSetting)
                .addOnSuccessListener {
                    toasty("Email sent again")
                    time = 2 * 60 * 1000
                    startTimer()
                }
                .addOnFailureListener {
                    toasty("Error sending email again", 3)
                }
        }

        binding.changeEmail.setOnClickListener {
            // Returns to the form with the current address prefilled and finishes this screen, so
            // the waiting screen does not stay on the back stack.
            val intent = Intent(this, ForgetPasswordActivity::class.java)
            intent.putExtra("email", email)
            startActivity(intent)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // checkCodeAndMoveForward reads the activity's intent, so the new one replaces it first.
        setIntent(intent)
        if (intent?.getStringExtra("email").isNullOrEmpty()) {
            checkCodeAndMoveForward()
        }
    }

    private fun checkCodeAndMoveForward() {
        val oobCode = intent?.getStringExtra("oobCode")
        // Without a code there is nothing to verify, so the screen just closes.
        if (oobCode == null) {
            finish()
            return
        }

        email = intent?.getStringExtra("email_2") ?: ""
        binding.infoEmailText.text = email

        val auth = FirebaseAuth.getInstance()
        // Checks that the code is still valid before asking for a new password. The same code is
        // passed on to ChangePasswordActivity, and this screen closes on either outcome.
        auth.verifyPasswordResetCode(oobCode)
            .addOnSuccessListener {
                startActivity(
                    Intent(this,ChangePasswordActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("oobCode",oobCode)
                )
                finish()
            }
            .addOnFailureListener {
                toasty("Error sending email again", 3)
                finish()
            }
    }

    override fun onPause() {
        super.onPause()
        // Reading a lateinit property before it is assigned throws, so the timer is only cancelled
        // once startTimer has created one.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    @SuppressLint("SetTextI18n")
    fun startTimer() {
        // Undoes the red colour set by onFinish when a resend restarts the countdown.
        binding.timer.setTextColor(this.getColor(R.color.black))
        // Cancelling the old timer first stops two timers from both decrementing time and writing
        // to the label.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        countDownTimer =
            object : CountDownTimer(time, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Keeps the remaining time for a later restart: three ticks from 120000 leave
                    // 117000, so resuming creates a 117000 ms timer.
                    time -= 1000
                    // millisUntilFinished = 75000 shows "1:15"; seconds are zero-padded, so 65000 shows "1:05".
                    binding.timer.text = "${(millisUntilFinished / 1000) / 60}:${((millisUntilFinished / 1000) % 60).toString().padStart(2, '0')}"
                }

                override fun onFinish() {
                    binding.timer.setTextColor(Color.RED)
                }
            }
        countDownTimer.start()
    }
}
