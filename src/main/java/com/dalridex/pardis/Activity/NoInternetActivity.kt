/*
 * Shows a blocking screen with a retry button. Pressing back does nothing. Each retry checks
 * whether the active network reports internet capability, then either opens SplashActivity or
 * shows a toast.
 */
package com.dalridex.pardis.Activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.dalridex.pardis.Utils.changeStatusBar
import com.dalridex.pardis.V2ray.extension.toasty
import com.dalridex.pardis.databinding.ActivityNoInternetBinding
import online.raltalix.vpn.android.client.activity.SplashActivity

class NoInternetActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNoInternetBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoInternetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBar()
        binding.tryAgain.setOnClickListener(this::onTryAgainClick)
    }

    /**
     * Leaving out super.onBackPressed() means back presses are ignored, so only a successful retry
     * moves off this screen.
     */
    override fun onBackPressed() {

    }

    fun isInternetAvailable(): Boolean = try {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the capabilities are null, and !! throws; the catch turns that
        // into false.
        manager.getNetworkCapabilities(manager.activeNetwork)!!.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    } catch (_: Exception) {
        false
    }

    private fun onTryAgainClick(v: View) {
        if (isInternetAvailable()) {
            // This activity is not finished here, so it stays on the back stack under the splash
            // screen.
            startActivity(Intent(this, SplashActivity::class.java))
        } else {
            toasty("No Internet available")
        }
    }
}
