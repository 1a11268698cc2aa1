package online.raltalix.vpn.android.client.fragment

import util.ActivityUtils

/**
 * Runnable whose action is picked by kind. 14: the settings screen's dark-mode switch was tapped;
 * the app takes the night mode the switch now shows, and keeps it.
 */
class DarkModeSwitchAction(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // Other kinds do nothing. The mode follows the switch's state at the time this runs.
        when (kind) {
            14 -> {
                val settings = target as SettingsFragment
                ActivityUtils.setNightMode(settings.requireContext(), settings.binding.darkModeSwitch.isChecked)
            }
        }
    }
}
