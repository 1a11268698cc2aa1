package androidx.activity

import online.raltalix.vpn.android.client.fragment.SettingsFragment
import util.ActivityUtils

/**
 * Runnable whose action is picked by a. 14: the settings screen's dark-mode switch was tapped;
 * the app takes the night mode the switch now shows, and keeps it.
 */
class j_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            14 -> {
                val settings = b as SettingsFragment
                ActivityUtils.setNightMode(settings.requireContext(), settings.binding.darkModeSwitch.isChecked)
            }
        }
    }
}
