/*
 * Robolectric tests walk sign-in, sign-up, email verification, password reset, email change and
 * account info through their activities. They check field errors, the next started intent and the
 * FirebaseAuth state. Accounts are created directly through FirebaseAuth. Each mailed link is read
 * back with FirebaseAuth.mailTo and opened through DeepLinkEntrypoint, so a flow continues from
 * the screen the link leads to. The settings account row is checked on both sides of sign-in.
 */
package com.dalridex.pardis.Activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dalridex.pardis.R
import com.android.billingclient.api.BillingClient
import com.dalridex.pardis.Utils.ApiUtils
import com.dalridex.pardis.Utils.BillingUtils
import com.google.firebase.auth.FirebaseAuth
import java.time.Duration
import online.raltalix.vpn.android.client.fragment.SettingsFragment
import online.raltalix.vpn.android.client.fragment.SettingsFragmentTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account jobs through their screens, with the in-memory sign-in stand-in behind them. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    /**
     * Every helper and assertion goes through this one instance.
     */
    private val auth = FirebaseAuth.getInstance()

    /**
     * Runs the main looper tasks that are already due without moving its clock, unlike the idleFor
     * calls in the verification test.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Creates and sets up an activity of type T. setClass sets the target even on a bare Intent()
     * that carries only extras, so every call opens T.
     */
    private inline fun <reified T : Activity> start(intent: Intent? = null): T {
        val i = intent ?: Intent(RuntimeEnvironment.getApplication(), T::class.java)
        i.setClass(RuntimeEnvironment.getApplication(), T::class.java)
        return Robolectric.buildActivity(T::class.java, i).setup().get()
    }

    /**
     * Takes the next started intent off the activity's queue. Each call uses one up, so a second
     * call returns null when only one start happened.
     */
    private fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity

    /** A signed-up account, verified or not, the way the sign-up screen leaves it. */
    private fun account(email: String, password: String, verified: Boolean) {
        // Creating the user also signs it in, so currentUser is this account. The verification
        // mail is then sent with the same settings the sign-up screen uses, and for a verified
        // account the code from that mail is applied at once.
        auth.createUserWithEmailAndPassword(email, password)
        auth.currentUser!!.sendEmailVerification(
            ApiUtils.verifyEmailSettings(RuntimeEnvironment.getApplication(), email, "Ann", "Lee"))
        if (verified) auth.applyActionCode(code(email))
    }

    /**
     * The mail's URL holds the action link in its "link" parameter. That inner link carries
     * oobCode, mode and continueUrl, which the tests read.
     */
    private fun link(email: String) = Uri.parse(Uri.parse(FirebaseAuth.mailTo(email)).getQueryParameter("link"))
    private fun code(email: String) = link(email).getQueryParameter("oobCode")!!

    /** The screen that the settings' account row opens. */
    private fun accountRowOpens(): String {
        // Hosts SettingsFragment in the test host activity, clicks its account row and returns the
        // class name of the screen that opens.
        val host = Robolectric.buildActivity(SettingsFragmentTest.Host::class.java).setup().get()
        val settings = SettingsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        settings.binding.account.performClick()
        return next(host).component!!.className
    }

    /** The mailed link opened in the app: DeepLinkEntrypoint routes it to the screen it names. */
    private fun openMailLink(email: String): Intent {
        // The mail URL is opened as an ACTION_VIEW intent, and the entry screen's next started
        // intent tells where the link was routed.
        val entry = start<DeepLinkEntrypoint>(Intent(Intent.ACTION_VIEW, Uri.parse(FirebaseAuth.mailTo(email))))
        idle()
        return next(entry)
    }

    @Test
    fun signIn_emptyFieldsShowErrors_unverifiedStaysOut_verifiedEntersMain() {
        val login = start<LoginActivity>()
        login.binding.loginButton.performClick()
        // Both empty fields get their own error from a single click.
        assertEquals("Email is empty", login.binding.emailField.error)
        assertEquals("Password is empty", login.binding.passwordField.error)
        assertNull(shadowOf(login).nextStartedActivity)

        account("unverified@example.com", "secret1", verified = false)
        login.binding.emailField.setText("unverified@example.com")
        login.binding.passwordField.setText("secret1")
        login.binding.loginButton.performClick()
        idle()
        // A correct password for an unverified account opens nothing and shows the verification
        // error. The account row still opens LoginActivity.
        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals("Email is not verified", login.binding.emailError.text.toString())
        assertEquals(LoginActivity::class.java.name, accountRowOpens())

        account("verified@example.com", "secret1", verified = true)
        login.binding.emailField.setText("verified@example.com")
        // The password field still holds "secret1" from the previous attempt, so only the email
        // changes.
        login.binding.loginButton.performClick()
        idle()
        assertEquals("online.raltalix.vpn.android.client.activity.MainActivity", next(login).component!!.className)
        assertTrue(login.isFinishing)
        // After a verified sign-in, the account row opens the account info screen instead of
        // login.
        assertEquals(AccountInfoActivity::class.java.name, accountRowOpens())
    }

    @Test
    fun signIn_wrongPassword_showsError() {
        account("wrongpw@example.com", "secret1", verified = true)
        val login = start<LoginActivity>()
        login.binding.emailField.setText("wrongpw@example.com")
        login.binding.passwordField.setText("secret2")
        login.binding.loginButton.performClick()
        idle()
        assertNull(shadowOf(login).nextStartedActivity)
        // A wrong password shows the shared error label instead of opening any screen.
        assertEquals(View.VISIBLE, login.binding.emailError.visibility)
        assertEquals("Error signing with email", login.binding.emailError.text.toString())
    }

    @Test
    fun signUp_sendsVerificationMail_andOpensWaitingScreen() {
        val toLogin = start<SignupActivity>()
        // The login link on the sign-up screen opens LoginActivity and finishes the sign-up
        // screen.
        toLogin.binding.login.performClick()
        assertEquals(LoginActivity::class.java.name, next(toLogin).component!!.className)
        assertTrue(toLogin.isFinishing)

        // A new sign-up screen is needed because the first one is finishing.
        val signup = start<SignupActivity>()

        signup.binding.firstNameField.setText("Ann")
        signup.binding.lastNameField.setText("Lee")
        signup.binding.emailField.setText("new@example.com")
        signup.binding.passwordField.setText("secret1")
        signup.binding.submitButton.performClick()
        idle()
        val wait = next(signup)
        assertEquals(AccountVerificationActivity::class.java.name, wait.component!!.className)
        // The waiting screen receives the address through its "email" extra.
        assertEquals("new@example.com", wait.getStringExtra("email"))
        assertEquals("new@example.com", auth.currentUser!!.email)
        // The account exists but is not verified until its mailed code is applied.
        assertFalse(auth.currentUser!!.isEmailVerified)
        val link = link("new@example.com")
        assertEquals("verifyEmail", link.getQueryParameter("mode"))
        // The first name from the form travels in the verification link's continueUrl.
        assertEquals("Ann", Uri.parse(link.getQueryParameter("continueUrl")).getQueryParameter("firstName"))
    }

    @Test
    fun verify_throughLink_countdownAndResend() {
        account("verify@example.com", "secret1", verified = false)
        // the waiting screen: the countdown runs, resend mails a new link, the end of time fails
        val wait = start<AccountVerificationActivity>(Intent().putExtra("email", "verify@example.com"))
        // After 15 seconds on the main looper the countdown text begins with "1:4".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertTrue(wait.findViewById<TextView>(R.id.timer)!!.text.startsWith("1:4"))
        val first = FirebaseAuth.mailTo("verify@example.com")
        wait.findViewById<View>(R.id.resend_link)!!.performClick()
        idle()
        // Resending mails a new link, so the mail URL for the address changes.
        assertNotEquals(first, FirebaseAuth.mailTo("verify@example.com"))
        // With the 15 seconds above, 121 seconds have passed in total. By then the failure screen
        // has been started exactly once, as the following null check shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(106))
        assertEquals(AccountVerificationFailureActivity::class.java.name, next(wait).component!!.className)
        assertNull(shadowOf(wait).nextStartedActivity) // one timer: the failure screen opens once

        // The routed intent names the verification screen and carries the address under "email_2".
        val routed = openMailLink("verify@example.com")
        assertEquals(AccountVerificationActivity::class.java.name, routed.component!!.className)
        assertEquals("verify@example.com", routed.getStringExtra("email_2"))
        // Opening the verification screen with the routed intent applies its code and moves on to
        // the success screen.
        val fromLink = start<AccountVerificationActivity>(routed)
        idle()
        val success = next(fromLink)
        assertEquals(AccountVerificationSuccessActivity::class.java.name, success.component!!.className)
        assertTrue(auth.currentUser!!.isEmailVerified)
        // a used code fails
        assertFalse(auth.applyActionCode(routed.getStringExtra("oobCode")!!).isSuccessful)
    }

    @Test
    fun verifyFailure_resendWithNoUser_leavesNoLoadingDialog() {
        // Signing out first means the failure screen's resend runs with no current user.
        auth.signOut()
        val failure = start<AccountVerificationFailureActivity>(Intent().putExtra("email", "gone@example.com"))
        failure.findViewById<View>(R.id.resend_link)!!.performClick()
        idle()
        // The check passes whether the dialog was never created or was created and then closed.
        assertFalse(failure.dialog?.isShowing ?: false)
    }

    @Test
    fun forgottenPassword_throughLink_toNewPassword() {
        account("forgot@example.com", "oldpass", verified = true)
        val forget = start<ForgetPasswordActivity>()
        // An empty email shows an error before any dialog is created.
        forget.binding.submitButton.performClick()
        assertEquals("Email is empty", forget.binding.emailField.error)
        assertNull(forget.dialog)
        forget.binding.emailField.setText("forgot@example.com")
        forget.binding.submitButton.performClick()
        idle()
        assertEquals(ForgetPasswordWaitActivity::class.java.name, next(forget).component!!.className)

        // The reset link is routed to the waiting screen, which goes on to the password change
        // screen with the intent it builds.
        val routed = openMailLink("forgot@example.com")
        assertEquals(ForgetPasswordWaitActivity::class.java.name, routed.component!!.className)
        val wait = start<ForgetPasswordWaitActivity>(routed)
        idle()
        val change = next(wait)
        assertEquals(ChangePasswordActivity::class.java.name, change.component!!.className)

        val cp = start<ChangePasswordActivity>(change)
        cp.binding.passwordField.setText("newpass")
        // On this screen emailField is the confirmation entry, so "newpass2" does not match
        // "newpass".
        cp.binding.emailField.setText("newpass2")
        cp.binding.loginButton.performClick()
        assertEquals("Password should be same", cp.binding.emailError.text.toString())
        cp.binding.emailField.setText("newpass")
        cp.binding.loginButton.performClick()
        idle()
        assertEquals(LoginActivity::class.java.name, next(cp).component!!.className)
        // After the change the old password is refused and the new one is accepted.
        assertFalse(auth.signInWithEmailAndPassword("forgot@example.com", "oldpass").isSuccessful)
        assertTrue(auth.signInWithEmailAndPassword("forgot@example.com", "newpass").isSuccessful)
    }

    @Test
    fun resetLink_reachesTheWaitingScreen_andAWrongCodeIsRefused() {
        account("again@example.com", "oldpass", verified = true)
        // The reset mail is sent directly, without going through ForgetPasswordActivity.
        auth.sendPasswordResetEmail("again@example.com", ApiUtils.resetPasswordSettings(RuntimeEnvironment.getApplication(), "again@example.com"))
        val controller = Robolectric.buildActivity(ForgetPasswordWaitActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ForgetPasswordWaitActivity::class.java).putExtra("email", "again@example.com")).setup()
        // The link is delivered to an already open waiting screen through newIntent, not through a
        // fresh start.
        controller.newIntent(openMailLink("again@example.com"))
        idle()
        assertEquals(ChangePasswordActivity::class.java.name, next(controller.get()).component!!.className)

        // A code that was never mailed is refused with "Wrong Code", and no screen opens.
        val cp = start<ChangePasswordActivity>(Intent().putExtra("oobCode", "not-a-code"))
        cp.binding.passwordField.setText("newpass")
        cp.binding.emailField.setText("newpass")
        cp.binding.loginButton.performClick()
        idle()
        assertEquals("Wrong Code", cp.binding.emailError.text.toString())
        assertNull(shadowOf(cp).nextStartedActivity)
    }

    @Test
    fun changeEmail_onSubmit_mailsTheNewAddress() {
        account("old@example.com", "secret1", verified = false)
        val change = start<ChangeEmailActivity>(Intent().putExtra("email", "old@example.com")
            .putExtra("firstName", "Ann").putExtra("lastName", "Lee"))
        // Opening the screen neither navigates nor changes the account's address.
        idle()
        assertNull(shadowOf(change).nextStartedActivity)
        assertEquals("old@example.com", auth.currentUser!!.email)
        change.binding.emailField.setText("renamed@example.com")
        change.binding.submitButton.performClick()
        idle()
        val wait = next(change)
        assertEquals(AccountVerificationActivity::class.java.name, wait.component!!.className)
        assertEquals("renamed@example.com", wait.getStringExtra("email"))
        // On submit the account's address changes at once, and the verification link for the new
        // address carries it in continueUrl.
        assertEquals("renamed@example.com", auth.currentUser!!.email)
        val cont = Uri.parse(link("renamed@example.com").getQueryParameter("continueUrl"))
        assertEquals("renamed@example.com", cont.getQueryParameter("email"))
    }

    @Test
    fun accountInfo_showsFreeOrPro_andLogsOut() {
        account("info@example.com", "secret1", verified = true)
        // With no owned products the screen reads "Free Version".
        assertEquals("Free Version", start<AccountInfoActivity>().findViewById<TextView>(R.id.version)!!.text.toString())
        // The owned product is set only while the screen starts. The finally block clears it even
        // if the start throws, so later screens and tests see no purchase.
        BillingClient.setOwnedProductsForTest(BillingUtils.PRODUCT_PREMIUM)
        val info = try {
            start<AccountInfoActivity>()
        } finally {
            BillingClient.setOwnedProductsForTest()
        }
        assertEquals("Pro Version", info.findViewById<TextView>(R.id.version)!!.text.toString())
        // Logging out clears the current user, opens LoginActivity and finishes the info screen.
        info.findViewById<View>(R.id.logout)!!.performClick()
        assertNull(auth.currentUser)
        assertEquals(LoginActivity::class.java.name, next(info).component!!.className)
        assertTrue(info.isFinishing)
    }
}
