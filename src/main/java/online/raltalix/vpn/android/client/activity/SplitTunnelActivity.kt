/*
 * onCreate loads the stored set of left-out package names into the adapter's selected set, wires
 * the back and select-all controls, then launches LoadInstalledAppsCoroutine on a main-thread
 * scope to fill the list. Changes made with the select-all box are saved through
 * SplitTunnelStore.saveDisabledApps at once. onDestroy cancels the scope and closes any dialog
 * still showing.
 */
package online.raltalix.vpn.android.client.activity

import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.servers.AppsAdapter
import app.ui.LoadInstalledAppsCoroutine
import app.vpn.util.SplitTunnelStore
import com.dalridex.pardis.databinding.ActivityProxyScreenBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Split tunnel: the installed apps, each with a box; an unchecked app is left out of the tunnel
 * (SplitTunnelStore, which GeneralVpnService reads when it builds the tunnel).
 */
class SplitTunnelActivity : AppCompatActivity() {
    lateinit var binding: ActivityProxyScreenBinding
    var dialog: Dialog? = null
    var progressBar: ProgressBar? = null
    var appsAdapter: AppsAdapter? = null
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProxyScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.proxyAppsBackPressed.setOnClickListener { finish() }
        val adapter = AppsAdapter(this)
        // Stored entries are turned into strings, so the set holds package names in the same form
        // the select-all handler adds.
        adapter.selected = SplitTunnelStore.getDisabledApps().mapTo(HashSet()) { it.toString() }
        appsAdapter = adapter
        binding.proxyRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.proxyRecyclerView.adapter = adapter
        // The box starts checked only when no app is left out.
        binding.chkAll.isChecked = adapter.selected.isEmpty()
        // Select all: checked sends every app through the tunnel, unchecked leaves every app out.
        binding.chkAll.setOnClickListener {
            // The set is cleared either way: checking keeps every app in, and unchecking refills
            // it with every loaded app. If the app list is still null, unchecking saves an empty
            // set.
            adapter.selected.clear()
            if (!binding.chkAll.isChecked) {
                adapter.apps?.forEach { adapter.selected.add((it as ApplicationInfo).packageName) }
            }
            SplitTunnelStore.saveDisabledApps(adapter.selected)
            adapter.notifyDataSetChanged()
        }
        scope.launch { LoadInstalledAppsCoroutine(this@SplitTunnelActivity).load() }
    }

    fun dismissDialog() {
        if (dialog?.isShowing == true) dialog?.dismiss()
    }

    override fun onDestroy() {
        // Cancelling stops the app-loading coroutine if it is still running when the activity is
        // destroyed.
        scope.cancel()
        dismissDialog()
        super.onDestroy()
    }
}
