package handlers

import android.content.Intent
import android.view.View
import com.dalridex.pardis.Activity.AccountInfoActivity
import com.dalridex.pardis.Activity.LoginActivity
import com.google.firebase.auth.FirebaseAuth
import online.raltalix.vpn.android.client.activity.AboutUsActivity
import online.raltalix.vpn.android.client.activity.ShareActivity
import online.raltalix.vpn.android.client.fragment.SettingsFragment

/**
 * Settings rows that open a screen. 7: About us. 8: the account (the account details when
 * signed in with a verified e-mail, else the sign-in screen). Any other kind (9): Share.
 */
class ItemClickListener(val fragment: SettingsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // requireContext throws IllegalStateException when the fragment is no longer attached to
        // an activity.
        val context = fragment.requireContext()
        val target = when (kind) {
            7 -> AboutUsActivity::class.java
            // No signed-in user, or one whose e-mail is unverified, goes to the sign-in screen.
            8 -> if (FirebaseAuth.getInstance().currentUser?.isEmailVerified == true) AccountInfoActivity::class.java else LoginActivity::class.java
            else -> ShareActivity::class.java
        }
        fragment.startActivity(Intent(context, target))
    }
}
