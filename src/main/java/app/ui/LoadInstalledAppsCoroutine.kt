/*
 * Fills the split-tunnel app list. A non-cancelable progress dialog is shown, and then the IO
 * dispatcher gathers every app holding INTERNET permission and sorts it by display name. The
 * adapter is updated with the result and the dialog is dismissed. load must run in a coroutine on
 * the main thread, because it builds and shows a dialog before it switches to IO.
 */
package app.ui

import android.Manifest
import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.ProgressBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import online.raltalix.vpn.android.client.R
import online.raltalix.vpn.android.client.activity.SplitTunnelActivity

class LoadInstalledAppsCoroutine(val activity: SplitTunnelActivity) {
    suspend fun load() {
        activity.dialog = Dialog(activity)
        activity.dialog?.setContentView(R.layout.fetch_all_proxy)
        activity.progressBar = activity.dialog?.findViewById<ProgressBar>(R.id.imageDialog)
        activity.progressBar?.visibility = View.VISIBLE
        activity.dialog?.setCancelable(false)
        // The dialog is shown only while the activity is not finishing, so no window is attached
        // to a closing activity.
        if (!activity.isFinishing) activity.dialog?.show()

        val installedApps = withContext(Dispatchers.IO) {
            val pm = activity.packageManager
            val allApps = pm.getInstalledApplications(PackageManager.GET_META_DATA)
            val applications: MutableList<ApplicationInfo> = java.util.ArrayList()

            var androidApp: ApplicationInfo? = null
            try {
                // The system package is looked up and added before the loop. If the lookup fails,
                // androidUid falls back to 0.
                androidApp = pm.getApplicationInfo("android", PackageManager.GET_META_DATA)
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            val androidUid = androidApp?.uid ?: 0
            androidApp?.let { applications.add(it) }

            for (appInfo in allApps) {
                if (pm.checkPermission(Manifest.permission.INTERNET, appInfo.packageName) == PackageManager.PERMISSION_GRANTED) {
                    // Apps that share the system package's uid are skipped, so the system entry is
                    // not joined by others under that uid.
                    if (appInfo.uid != androidUid) {
                        applications.add(appInfo)
                    }
                }
            }

            // Sorting by label can move the system entry away from the front.
            java.util.Collections.sort(applications, ApplicationInfo.DisplayNameComparator(pm))
            applications
        }

        // The app itself is never offered for split tunnelling
        activity.appsAdapter?.apps = installedApps.filter { it.packageName != "online.raltalix.vpn.android.client" }
        activity.appsAdapter?.notifyDataSetChanged()

        // runOnUiThread runs dismissDialog at once when already on the UI thread, and otherwise
        // posts it there.
        activity.runOnUiThread(activity::dismissDialog)
    }
}
