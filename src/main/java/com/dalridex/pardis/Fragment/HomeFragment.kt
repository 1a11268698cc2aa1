/*
 * Drives the home screen of a V2Ray-based VPN client. The screen has a connect button, server
 * selection, a connection timer with speed readouts, and interstitial ads around connect and
 * disconnect. Four flags hold the connection state: isConnecting, isDisconnecting, isVpnConnected
 * and confirmDialogShow. The paths that change them end in validate, which picks one
 * ConnectionStatus and hands it to changeUi to restyle the button, arrows and labels. A connect
 * runs from the button through config import, VPN consent and startV2Ray, and its outcome comes
 * back through onVpnState. The "DATA" preferences keep the ad counter and the connect start time
 * across pauses and recreation.
 */
package com.dalridex.pardis.Fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.edit
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.dalridex.pardis.Activity.Server.SelectCountryActivity
import com.dalridex.pardis.AppController.Application
import com.dalridex.pardis.R
import com.dalridex.pardis.Utils.AppReviewUtil
import com.dalridex.pardis.Utils.BillingUtils
import com.dalridex.pardis.Utils.BottomDialogHelper
import com.dalridex.pardis.Utils.Constant
import com.dalridex.pardis.Utils.TrafficUtils
import com.dalridex.pardis.Utils.UIHandler
import com.dalridex.pardis.V2ray.extension.toast
import com.dalridex.pardis.V2ray.util.AngConfigManager
import com.dalridex.pardis.V2ray.util.Utils
import com.dalridex.pardis.databinding.FragmentHomeScreenBinding
import com.usa_vpn.country_picker.CountryFlagPicker
import country.Country
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import picker.CountryPickerListener
import util.AppLog

/**
 * The host context must implement UIHandler (cast in onAttach). onVpnState, onPauseActivity and
 * onDestroyActivity are the public entry points through which the tunnel state and the host's
 * pause and destroy reach this fragment.
 */
class HomeFragment : Fragment(), CountryPickerListener {

    /**
     * Guards isEnded in loadInterstitial so the ten-second timeout and the ad SDK callbacks cannot
     * both report a result.
     */
    private val myLock = Any()
    /**
     * Counts showInterstitial calls and is mirrored to the "ad_count" preference. It grows on
     * every call, even when no ad is shown, and showReview keys off it.
     */
    private var adCounter: Int = 0
    /**
     * Set only by onVpnState; true means the tunnel was last reported up.
     */
    private var isVpnConnected = false
    /**
     * True from startV2Ray until onVpnState has handled the connect outcome, or until stopV2rayVpn
     * clears it.
     */
    private var isConnecting = false
    /**
     * Set at the start of confirmDisconnect and blocks a second disconnect flow. It is cleared on
     * cancel, when the tunnel is reported down, or by onPauseActivity when no ad is showing.
     */
    var isDisconnecting = false
    private lateinit var binding: FragmentHomeScreenBinding
    /**
     * Loaded interstitials keyed by ad unit id. A missing or null entry means nothing is ready,
     * and each entry is cleared after its ad is dismissed or fails to show, so an ad is shown at
     * most once.
     */
    var interstitialAd: MutableMap<String, InterstitialAd?> = mutableMapOf()

    private lateinit var requestVpnPermission: ActivityResultLauncher<Intent>
    private lateinit var chooseServer: ActivityResultLauncher<Intent>
    /**
     * Subscription for the one-second timer. Null or disposed means the timer is stopped, which
     * startTimer checks so two timers never run at once.
     */
    private var disposable: Disposable? = null

    /**
     * Set when a connect succeeds so the CONNECTED branch of changeUi shows the success toast
     * once. It also stops onVpnState from starting a second connect ad while the first is still
     * pending.
     */
    private var showConnectedToast = false

    private var appReviewUtil: AppReviewUtil? = null
    /**
     * Preferences file "DATA", opened in onCreateView. It holds "ad_count" and "connect_time", and
     * it is passed to Constant to look up the chosen server.
     */
    private lateinit var homeFragmentSP: SharedPreferences
    /**
     * Main-looper handler that brings timer ticks and ad callbacks back onto the UI thread.
     */
    lateinit var handler: Handler

    /**
     * True only from the moment an interstitial is shown until it records an impression, is
     * dismissed or fails to show. onDestroyActivity stops the VPN while it is set.
     */
    var disconnectVpnInOnDestroy = false

    /**
     * Non-cancelable "Please wait..." dialog, built once and reused. Calls to show and dismiss are
     * wrapped in try blocks so a failure there does not abort the rest of the UI update.
     */
    private var progressDialog: ProgressDialog? = null

    private lateinit var notificationPermission: ActivityResultLauncher<String>

    /**
     * Requests POST_NOTIFICATIONS only on API 33 and up, where it is a runtime permission; the
     * result is ignored.
     */
    private fun notificationPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * The four screen states; validate derives one from the flags and changeUi draws it.
     */
    enum class ConnectionStatus {
        CONNECTED, CONNECTING, NOT_CONNECTED, DISCONNECTING
    }

    /**
     * Built in onViewCreated; until then flagSæet finds no country and leaves the globe icon
     * unchanged.
     */
    private var countryFlagPickerHome: CountryFlagPicker? = null

    private lateinit var uiHandler: UIHandler

    /**
     * True while the disconnect confirmation sheet is open, so the DISCONNECTING branch hides the
     * progress dialog instead of showing it.
     */
    var confirmDialogShow = false

    /**
     * Looks up the country by display name and swaps the globe icon for its flag. The tint is
     * cleared so the flag's own colours show; an unknown name leaves the icon as it is.
     */
    private fun flagSæet(countryName: String) {
        val country = countryFlagPickerHome?.getCountryByName(countryName)
        if (country != null) {
            binding.globeIcon.setImageTintList(null)
            binding.globeIcon.setImageResource(country.flag)
        }
    }

    /**
     * Restyles the whole screen for one state and does nothing once the fragment is detached. The
     * work runs on the UI thread, so callers on any thread can use it. Each branch clones the live
     * ConstraintSet, so only the constraints it names change.
     */
    @SuppressLint("SetTextI18n")
    private fun changeUi(connectionStatus: ConnectionStatus) {
        if (activity == null || context == null) {
            return
        }
        requireActivity().runOnUiThread {
            when (connectionStatus) {
                ConnectionStatus.NOT_CONNECTED -> {
                    try {
                        progressDialog?.dismiss()
                    } catch (_: Exception) {
                    }
                    binding.vpnStatus.text = ""
                    binding.vpnTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    binding.vpnTitle.text = "Not Connected"
                    binding.vpnTitle.isVisible = true
                    binding.vpnTime.isInvisible = true
                    binding.vpnStatus.isInvisible = true
                    binding.constraintLayoutSpeed.isGone = true
                    binding.firstArrow.isVisible = true
                    binding.secondArrow.isVisible = true
                    // Idle layout: the inner button rests on the bottom of the outer button and
                    // the two arrows stack above it, unrotated. Top constraints are cleared first
                    // so the bottom anchors decide the position.
                    val set = ConstraintSet()
                    set.clone(binding.rootLayout)
                    set.clear(R.id.connect_btn_internal, ConstraintSet.TOP)
                    set.clear(R.id.first_arrow, ConstraintSet.TOP)
                    set.clear(R.id.second_arrow, ConstraintSet.TOP)

                    set.connect(
                        R.id.connect_btn_internal, ConstraintSet.BOTTOM, R.id.connect_btn, ConstraintSet.BOTTOM
                    )
                    set.connect(
                        R.id.second_arrow, ConstraintSet.BOTTOM, R.id.connect_btn_internal, ConstraintSet.TOP
                    )
                    set.connect(
                        R.id.first_arrow, ConstraintSet.BOTTOM, R.id.second_arrow, ConstraintSet.TOP
                    )
                    set.getConstraint(R.id.second_arrow).transform.rotation=0F
                    set.getConstraint(R.id.first_arrow).transform.rotation=0F
                    set.setMargin(
                        R.id.first_arrow, ConstraintSet.BOTTOM, resources.getDimension(R.dimen.dp_15_minus).toInt()
                    )
                    set.setMargin(
                        R.id.connect_btn_internal,
                        ConstraintSet.BOTTOM,
                        resources.getDimension(R.dimen.dp_3).toInt()
                    )
                    set.setMargin(
                        R.id.second_arrow,
                        ConstraintSet.BOTTOM,
                        resources.getDimension(R.dimen.dp_15).toInt()
                    )
                    // Red marks the idle state; the DISCONNECTING branch reuses the same red
                    // styling.
                    binding.connectBtnInternal.imageTintList = ColorStateList.valueOf(
                        this.requireContext().getColor(R.color.red_color))
                    binding.connectBtnInternal.setBackgroundResource(
                        R.drawable.connect_btn_red_internal
                    )
                    binding.connectBtn.setBackgroundResource(R.drawable.connect_btn_red)
                    set.applyTo(binding.rootLayout)

                    // Stops the tick but leaves "connect_time" stored; only resetTimer clears it.
                    stopTimer()
                }

                // While connecting, the inner button is pinned to both the top and the bottom of
                // the outer button, which centres it. The arrows are made invisible but still take
                // up space.
                ConnectionStatus.CONNECTING -> {
                    try {
                        progressDialog?.show()
                    } catch (e: Exception) {
                    }
                    binding.vpnStatus.text = ""
                    binding.vpnTitle.text = "Connecting..."
                    binding.vpnTitle.isVisible = true
                    binding.vpnStatus.isInvisible = true
                    binding.vpnTime.isInvisible = true
                    binding.constraintLayoutSpeed.isGone = true
                    binding.firstArrow.isInvisible = true
                    binding.secondArrow.isInvisible = true
                    val set = ConstraintSet()
                    set.clone(binding.rootLayout)
                    set.clear(R.id.connect_btn_internal, ConstraintSet.TOP)
                    set.connect(
                        R.id.connect_btn_internal, ConstraintSet.BOTTOM, R.id.connect_btn, ConstraintSet.BOTTOM
                    )
                    set.connect(
                        R.id.connect_btn_internal, ConstraintSet.TOP, R.id.connect_btn, ConstraintSet.TOP
                    )
                    // Yellow marks a connect in progress.
                    binding.connectBtnInternal.imageTintList = ColorStateList.valueOf(
                        this.requireContext().getColor(R.color.yellow_color))
                    binding.connectBtnInternal.setBackgroundResource(R.drawable.connect_btn_yellow_internal)
                    binding.connectBtn.setBackgroundResource(R.drawable.connect_btn_yellow)
                    set.applyTo(binding.rootLayout)
                    stopTimer()
                }

                // Shows the pending success toast once. It then starts the timer from the stored
                // connect time and titles the screen with the chosen server's flag name.
                ConnectionStatus.CONNECTED -> {
                    if (showConnectedToast) {
                        showToastySuccess("Vpn Connected!")
                        showConnectedToast = false
                    }

                    startTimer()
                    try {
                        progressDialog?.dismiss()
                    } catch (_: Exception) {
                    }
                    val country2 = Constant.getBestServer_after_calculation_vray(homeFragmentSP).v2ray_flagname
                    binding.vpnStatus.text = "Connected"
                    binding.vpnTitle.text = country2
                    binding.vpnStatus.isInvisible = false
                    binding.vpnTitle.isInvisible = false
                    binding.vpnTime.isInvisible = false
                    binding.constraintLayoutSpeed.isVisible = true
                    binding.firstArrow.isVisible = true
                    binding.secondArrow.isVisible = true

                    // Connected layout mirrors the idle one: the inner button is anchored at the
                    // top, and the arrows hang below it rotated 180 degrees. Bottom constraints
                    // are cleared so the new top anchors take effect.
                    val set = ConstraintSet()
                    set.clone(binding.rootLayout)
                    set.clear(R.id.connect_btn_internal, ConstraintSet.BOTTOM)
                    set.clear(R.id.second_arrow, ConstraintSet.BOTTOM)
                    set.clear(R.id.first_arrow, ConstraintSet.BOTTOM)
                    set.connect(
                        R.id.connect_btn_internal, ConstraintSet.TOP, R.id.connect_btn, ConstraintSet.TOP
                    )

                    set.connect(
                        R.id.first_arrow, ConstraintSet.TOP, R.id.connect_btn_internal, ConstraintSet.BOTTOM
                    )
                    set.connect(
                        R.id.second_arrow, ConstraintSet.TOP, R.id.first_arrow, ConstraintSet.BOTTOM
                    )
                    set.getConstraint(R.id.second_arrow).transform.rotation=180F
                    set.getConstraint(R.id.first_arrow).transform.rotation=180F
                    set.setMargin(
                        R.id.connect_btn_internal, ConstraintSet.TOP, resources.getDimension(R.dimen.dp_3).toInt()
                    )
                    set.setMargin(
                        R.id.second_arrow, ConstraintSet.TOP, resources.getDimension(R.dimen.dp_15_minus).toInt()
                    )
                    set.setMargin(
                        R.id.first_arrow, ConstraintSet.TOP, resources.getDimension(R.dimen.dp_15).toInt()
                    )
                    binding.connectBtnInternal.imageTintList = ColorStateList.valueOf(
                        this.requireContext().getColor(R.color.green_color))
                    binding.connectBtnInternal.setBackgroundResource(
                        R.drawable.connect_btn_green_internal
                    )
                    binding.connectBtn.setBackgroundResource(R.drawable.connect_btn_green)
                    set.applyTo(binding.rootLayout)
                }

                // Draws the CONNECTING layout in red. The progress dialog is hidden while the
                // confirmation sheet is open and shown otherwise.
                ConnectionStatus.DISCONNECTING -> {
                    try {
                        if (confirmDialogShow) {
                            progressDialog?.dismiss()
                        } else {
                            progressDialog?.show()
                        }
                    } catch (_: Exception) {
                    }
                    binding.vpnStatus.text = ""
                    binding.vpnTitle.text = "Disconnecting..."
                    binding.vpnTitle.isVisible = true
                    binding.vpnStatus.isInvisible = true
                    binding.vpnTime.isInvisible = true
                    binding.constraintLayoutSpeed.isGone = true
                    binding.firstArrow.isInvisible = true
                    binding.secondArrow.isInvisible = true
                    val set = ConstraintSet()
                    set.clone(binding.rootLayout)
                    set.clear(R.id.connect_btn_internal, ConstraintSet.TOP)
                    set.connect(
                        R.id.connect_btn_internal, ConstraintSet.BOTTOM, R.id.connect_btn, ConstraintSet.BOTTOM
                    )
                    set.connect(
                        R.id.connect_btn_internal, ConstraintSet.TOP, R.id.connect_btn, ConstraintSet.TOP
                    )
                    binding.connectBtnInternal.imageTintList = ColorStateList.valueOf(
                        this.requireContext().getColor(R.color.red_color))
                    binding.connectBtnInternal.setBackgroundResource(R.drawable.connect_btn_red_internal)
                    binding.connectBtn.setBackgroundResource(R.drawable.connect_btn_red)
                    set.applyTo(binding.rootLayout)
                    stopTimer()
                }
            }
        }
    }

    /**
     * Disconnect flow: show an ad, then ask for confirmation, and stop the VPN only on the
     * Disconnect button. isDisconnecting is set first, so repeated taps return early, and validate
     * draws DISCONNECTING for the whole flow.
     */
    private fun confirmDisconnect() {
        if (this.context == null) return

        if (isDisconnecting) return
        isDisconnecting = true

        validate()

        // The callback runs whether or not an ad was shown. If onPauseActivity or onVpnState
        // cleared isDisconnecting in the meantime, the flow is dropped.
        showInterstitial(
            true,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            null
        ) { onEndCalled ->

            if (!isDisconnecting) {
                return@showInterstitial
            }
            // If the screen went away during the ad, the flags are reset instead of opening a
            // dialog on a dead context.
            if (this.context == null || this.activity == null || this.activity?.isFinishing == true || this.activity?.isDestroyed == true) {
                isDisconnecting = false
                validate()
                return@showInterstitial
            }

            // Set before validate so the DISCONNECTING branch hides the progress dialog behind the
            // sheet.
            confirmDialogShow = true
            validate()

            BottomDialogHelper.showBottomDialog(
                requireContext(),
                "Are you sure you want to Disconnect?",
                "Cancel",
                "Disconnect"
            ) { ketIndex ->
                confirmDialogShow = false
                // 2 is the "Disconnect" button
                if (ketIndex == 2) {
                    // isDisconnecting stays true here; it clears when onVpnState reports the
                    // tunnel down.
                    stopV2rayVpn()
                } else {
                    // Cancel, or any other key, restores the connected UI.
                    isDisconnecting = false
                    validate()
                }
            }
        }
    }

    /**
     * Handles the result of SelectCountryActivity. RESULT_OK clears justStarted so the connect
     * button no longer redirects to server selection, stops any running service and draws the idle
     * state.
     */
    private fun onVpnStopResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            (context?.applicationContext as Application).justStarted=false
            stopV2rayVpn()
            changeUi(ConnectionStatus.NOT_CONNECTED)
        }
    }

    /**
     * Result of the system VPN consent screen; anything other than RESULT_OK starts nothing and
     * leaves the flags unchanged.
     */
    private fun onVpnPermissionGranted(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            startV2Ray()
        }
    }

    /**
     * Required by CountryPickerListener; the picker is used here only to look up flags, so
     * selections are ignored.
     */
    override fun onSelectCountry(country: Country?) {

    }

    /**
     * All four server-selection controls route to selectServer.
     */
    private fun onArrowIconClick() {
        selectServer()
    }

    private fun onSelectServerTextClick() {
        selectServer()
    }

    private fun onSelectServerIconClick() {
        selectServer()
    }

    private fun onSelectServerButtonClick() {
        selectServer()
    }

    /**
     * The server can only be changed while disconnected; otherwise a hint toast is shown and
     * nothing is launched. The result arrives in onVpnStopResult.
     */
    private fun selectServer() {
        if (isVpnConnected) {
            showToasty("To change the server, please disconnect your connection")
        } else {
            chooseServer.launch(Intent(requireActivity(), SelectCountryActivity::class.java))
        }
    }

    /**
     * Bound to the ad container in onCreateView; opens a view intent for a fixed channel URI.
     */
    private fun openTelegramChannel() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://t.me/example_channel")

        startActivity(intent)
    }

    /**
     * Checks run in this order. No network opens NoInternetActivity, and no chosen server opens
     * server selection. A live tunnel starts the disconnect flow, and a just-started app opens
     * server selection. A server whose v2ray_server_type is true needs premium and otherwise opens
     * the premium screen. Anything else imports the config and starts connecting.
     */
    private fun onConnectButtonClick() {
        if (!Constant.isNetworkAvailable(requireContext())) {
            startActivity(
                Intent(
                    requireContext(), com.dalridex.pardis.Activity.NoInternetActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            return
        }
        if (Constant.getBestServer_after_calculation_vray(homeFragmentSP) == null) {
            selectServer()
        } else {
            if (isVpnConnected) {
                confirmDisconnect()
            } else {

                // justStarted forces an explicit server pick before the first connect;
                // onVpnStopResult clears it once a server is chosen.
                if((requireContext().applicationContext as Application).justStarted){
                    selectServer()
                }else if(Constant.getBestServer_after_calculation_vray(homeFragmentSP)?.v2ray_server_type==true){
                    if(!BillingUtils.isUserPremium()){
                        startActivity(Intent(requireActivity(), com.dalridex.pardis.Activity.Premium.Premium_Screen::class.java));

                    }else{
                        importClipboard()
                    }
                }else{
                    importClipboard()
                }
            }
        }
    }

    /**
     * Imports the chosen server's v2ray_config. Any exception, including a missing server or
     * config, is caught and logged and gives false; the caller here ignores the result.
     */
    private fun importClipboard(): Boolean {
        return try {
            importBatchConfig(Constant.getBestServer_after_calculation_vray(homeFragmentSP)!!.v2ray_config)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Tries the config string as given first. When nothing imports (a count of zero or below), it
     * retries on the Utils.decode form. Only a positive count moves on to VPN consent; otherwise a
     * failure toast is shown.
     */
    private fun importBatchConfig(server: String?) {
        var count = AngConfigManager.importBatchConfig(server, "v2ray_ic_config", "v2ray_ic_config".isEmpty())
        if (count <= 0) {
            count = AngConfigManager.importBatchConfig(
                Utils.decode(server!!), "v2ray_ic_config", "v2ray_ic_config".isEmpty()
            )
        }

        if (count > 0) {
            startV2rayVpn()
        } else {
            Application.getContext().toast(R.string.toast_failure)
        }
    }

    /**
     * Any host that does not implement UIHandler throws ClassCastException here. The handler is
     * later passed to the review dialog.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        uiHandler = context as UIHandler
    }

    /**
     * All three result launchers are registered here, before the fragment starts, as the Activity
     * Result API requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialog(context).apply {
            setCancelable(false)
        }
        progressDialog?.setMessage("Please wait...")
        notificationPermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            }
        requestVpnPermission =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onVpnPermissionGranted(result)
            }
        // Server-selection results are routed to onVpnStopResult.
        chooseServer =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onVpnStopResult(result)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Preferences and adCounter are loaded before any listener can fire, since validate and
        // the ad path both read them.
        binding =
            FragmentHomeScreenBinding.inflate(layoutInflater, container, false)
        homeFragmentSP = requireActivity().getSharedPreferences("DATA", Context.MODE_PRIVATE)
        adCounter= homeFragmentSP.getInt("ad_count",0)
        handler = Handler(Looper.getMainLooper())

        binding.myAdContainer.setOnClickListener {
            openTelegramChannel()
        }

        binding.selectServer.setOnClickListener {
            onSelectServerButtonClick()
        }

        binding.selectServerText.setOnClickListener {
            onSelectServerTextClick()
        }

        binding.arrowIcon.setOnClickListener {
            onArrowIconClick()
        }

        binding.globeIcon.setOnClickListener {
            onSelectServerIconClick()
        }

        binding.connectBtn.setOnClickListener {
            onConnectButtonClick()
        }

        // Review helper tied to the activity; showReview uses it.
        appReviewUtil = AppReviewUtil(requireActivity())

        // Asks for notification permission each time the view is created; on older APIs this does
        // nothing.
        notificationPermission()

        return binding.root
    }

    /**
     * Public hook for the host's destroy. It stops the VPN only while an interstitial is on screen
     * and has not yet recorded an impression, closed or failed.
     */
    fun onDestroyActivity() {
        if (disconnectVpnInOnDestroy) {
            stopV2rayVpn()
        }
    }

    /**
     * Every pause stops the timer; validate in onResume restarts it from the stored connect time
     * if still connected.
     */
    override fun onPause() {
        super.onPause()

    stopTimer()
    }

    /**
     * Public hook for the host's pause. Unless an ad is showing, a connect still in progress is
     * abandoned and a pending disconnect flow is cancelled. Cancelling makes the confirmDisconnect
     * ad callback return early.
     */
    fun onPauseActivity() {
        try {
            progressDialog?.dismiss()
        } catch (_: Exception) {
        }

        if (isConnecting && !adShowing) {

            stopV2rayVpn()
        }

        if (isDisconnecting && !adShowing) {
            isDisconnecting = false
        }
    }

    /**
     * Redraws from the flags on every resume, which also restarts the timer when connected.
     */
    override fun onResume() {
        super.onResume()
        validate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built with this fragment as the listener; flagSæet relies on it for lookups.
        countryFlagPickerHome = CountryFlagPicker.Builder().with(requireActivity()).listener(this).build()
    }

    /**
     * Set just before an interstitial is shown and cleared once it is on screen or fails to show.
     * onPauseActivity reads it, so a pause during that window does not abort a connect or
     * disconnect.
     */
    var adShowing = false

    /**
     * Shows an ad, loading one first if needed, then counts the call. The counter is written with
     * commit = true, so the preference is saved synchronously. adClosedCallback gets true only for
     * an ad that was shown and then dismissed.
     */
    private fun showInterstitial(
        isVisible: Boolean,
        interstitialAdKey: String,
        onBeforeShow: (() -> Unit)?,
        adClosedCallback: ((Boolean) -> Unit),
    ) {

        showInterstitialAd(isVisible, interstitialAdKey, onBeforeShow, adClosedCallback)
        ++adCounter

        homeFragmentSP.edit(commit = true) {
            putInt("ad_count",adCounter)
        }

    }

    /**
     * Asks for a review when the counter is a non-zero multiple of ten. For example, 10 or 20
     * fires it, while 0 or 15 does not.
     */
    private fun showReview() {
        if (this.context == null) {
            return
        }

        if (adCounter % 10 == 0 && adCounter != 0) {
            appReviewUtil?.showReviewDialog(uiHandler)
        }
    }

    /**
     * Premium users and a detached fragment skip ads and get onDismiss(false) at once. A cached ad
     * for the key is shown. If none is cached and isVisible is true, one is loaded and this method
     * runs again with isVisible false. That way a second miss ends in onDismiss(false) rather than
     * another load.
     */
    private fun showInterstitialAd(
        isVisible: Boolean,
        interstitialAdKey: String,
        onBeforeShow: (() -> Unit)?,
        onDismiss: (isLoaded: Boolean) -> Unit
    ) {
        if (BillingUtils.isUserPremium()) {
            return onDismiss(false)
        } else if (activity == null) {
            return onDismiss(false)
        }
        // The callback is attached before show so every outcome clears the cache entry and
        // disconnectVpnInOnDestroy.
        if (interstitialAd[interstitialAdKey] != null) {
            interstitialAd[interstitialAdKey]?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()

                        disconnectVpnInOnDestroy = false
                        interstitialAd[interstitialAdKey] = null
                        // The dismiss callback is posted to the main looper so the caller's UI
                        // work runs on the UI thread. It is skipped when the host activity is
                        // already destroyed or the fragment is detached.
                        if (activity?.isDestroyed == false) {
                            handler.post {
                                onDismiss(true)
                            }
                        }
                    }

                    // A failed show still calls onDismiss, with false, so the caller's flow
                    // continues.
                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        super.onAdFailedToShowFullScreenContent(p0)
                        disconnectVpnInOnDestroy = false

                        adShowing = false
                        interstitialAd[interstitialAdKey] = null
                        handler.post {
                            onDismiss(false)
                        }
                    }

                    // Once an impression is recorded, destroying the activity no longer stops the
                    // VPN.
                    override fun onAdImpression() {
                        super.onAdImpression()
                        disconnectVpnInOnDestroy = false
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        adShowing = false
                    }
                }
            // onBeforeShow runs just before the ad takes the screen. The two flags set next make
            // onDestroyActivity stop the VPN and keep onPauseActivity from aborting while the ad
            // is up.
            onBeforeShow?.invoke()
            disconnectVpnInOnDestroy = true
            adShowing = true
            interstitialAd[interstitialAdKey]?.show(requireActivity())
        } else if (isVisible) {
            loadInterstitial(interstitialAdKey) {
                if (it) {
                    showInterstitialAd(
                        false, interstitialAdKey, onBeforeShow, onDismiss
                    )
                } else {
                    onDismiss(false)
                }
            }
        } else {
            onDismiss(false)
        }
    }

    /**
     * Loads an ad and reports through adClosedCallback. Ads load only while the tunnel is up: with
     * no tunnel it reports false at once, and an already cached ad reports true without loading.
     */
    private fun loadInterstitial(
        interstitialAdKey: String,
        adClosedCallback: (isLoaded: Boolean) -> Unit
    ) {
        if (context == null) {
            return
        }
        if (!isVpnConnected) {
            return adClosedCallback(false)
        }
        if (interstitialAd[interstitialAdKey] != null) {
            return adClosedCallback(true)
        }

        // Whichever of the timeout and the load callbacks finishes first reports the result
        var isEnded = false
        // After 10000 ms (ten seconds) on the main dispatcher, the timeout reports false. Any
        // later load result is then ignored, so even a successful load is not cached.
        val timeOutJob = CoroutineScope(Dispatchers.Main).launch {
            delay(10000)
            synchronized(myLock) {
                if (isEnded) {
                    return@launch
                }
                isEnded = true
            }
            adClosedCallback(false)
        }

        InterstitialAd.load(
            requireContext(),
            interstitialAdKey,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    // The flag is checked and set and the timeout cancelled inside the lock, so at
                    // most one path reaches the callback.
                    synchronized(myLock) {
                        if (isEnded) {
                            return
                        }
                        isEnded = true
                        timeOutJob.cancel()
                    }
                    interstitialAd[interstitialAdKey] = null
                    adClosedCallback(false)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    synchronized(myLock) {
                        if (isEnded) {
                            return
                        }
                        isEnded = true
                        timeOutJob.cancel()
                    }
                    // Only an ad delivered before the timeout is cached; showInterstitialAd finds
                    // it on its second pass.
                    interstitialAd[interstitialAdKey] = ad
                    adClosedCallback(true)
                }
            })
    }

    /**
     * Public entry for tunnel state reports. A down report clears the stored connect time and ends
     * any disconnect flow. With a connect pending, an up report shows the connect ad, and
     * CONNECTING holds until the ad closes. A down report while connecting stops the service and
     * shows an error. validate redraws last.
     */
    fun onVpnState(isConnected : Boolean){
        isVpnConnected = isConnected
        if (!isVpnConnected) {
            resetTimer()
        }

        // showConnectedToast doubles as a guard: once the first up report starts the ad, later up
        // reports before it closes start no other.
        if (isConnecting && !showConnectedToast) {
            if (isVpnConnected) {
                showConnectedToast = true
                // The timer is reset both before the ad shows and after it closes, so counting
                // starts when the connected UI first appears.
                showInterstitial(
                    true,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    { resetTimer() }) {
                    this.resetTimer()
                    isConnecting = false
                    validate()
                }
            } else {
                stopV2rayVpn()
                isConnecting = false
                showToastyError("Cant Connect, Please Try Again..!!")
            }

        }

        if (isDisconnecting && !isVpnConnected) {
            isDisconnecting = false
        }
        validate()
    }

    /**
     * Clears "connect_time" so the next startTimer counts from zero; this is skipped when detached
     * or when the activity is ending.
     */
    private fun resetTimer() {
        if (this.context == null) {
            return
        }

        if (this.activity == null || this.activity?.isFinishing == true || this.activity?.isDestroyed == true) {
            return
        }



        homeFragmentSP.edit(commit = true) {
            putLong("connect_time", 0)
        }
    }

    /**
     * Sets text views, so it must run on the UI thread; applyTimer posts it there.
     */
    private fun updateSpeedDisplay() {
        binding.vpnIpDownloadSpeed.text = TrafficUtils.getNetworkDownloadSpeed()
        binding.vpnIpUploadSpeed.text = TrafficUtils.getNetworkUploadSpeed()
    }

    /**
     * Interval ticks run on a computation thread. Elapsed whole seconds are split into zero-padded
     * h:m:s. For example, 3725 s gives 1 h, 2 min and 5 s and shows "01:02:05". Hours above 99
     * simply grow to three digits. All view updates are posted to the main handler.
     */
    @SuppressLint("SetTextI18n")
    private fun applyTimer(
        startTime: Long, counter: Long
    ): Long {
        val elapsed = (System.currentTimeMillis() - startTime) / 1000
        // The speed text is refreshed on every one-second tick, so each reading covers one second.
        handler.post {
            updateSpeedDisplay()
        }
        val duration = elapsed

        val hours = (duration / 3600).toInt()
        val minutes = ((duration - hours * 3600) / 60).toInt()
        val seconds = (duration - hours * 3600 - minutes * 60).toInt()

        var hoursStr = "$hours"
        var minutesStr = "$minutes"
        var secondsStr = "$seconds"

        if (hours < 10) hoursStr = "0$hoursStr"
        if (minutes < 10) minutesStr = "0$minutesStr"
        if (seconds < 10) secondsStr = "0$secondsStr"

        handler.post {
            binding.vpnTime.text = "$hoursStr:$minutesStr:$secondsStr"
        }

        // Only startTimer stores the returned counter; the shown time depends on startTime alone.
        return counter + 1
    }

    /**
     * Starts the per-second display unless a timer is already running. The start time comes from
     * "connect_time", so pauses, resumes and recreation keep counting from the original connect.
     * The current time is stored only when the saved value is zero.
     */
    @SuppressLint("SetTextI18n")
    private fun startTimer() {
        if (disposable != null && !disposable!!.isDisposed) {
            return
        }

        var startTime = homeFragmentSP.getLong("connect_time", 0L)
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()

            homeFragmentSP.edit(commit = true) {
                putLong("connect_time", System.currentTimeMillis())
            }
        }

        var counter: Long = 0
        var computationScheduler = Schedulers.computation()
        // The interval's first tick comes after one second, so applyTimer is also called directly
        // to draw the time at once.
        disposable = Observable.interval(
            1,
            1,
            TimeUnit.SECONDS,
            computationScheduler
        )
            .subscribeOn(computationScheduler)
            .subscribe { counter = applyTimer(startTime, counter) }
        counter = applyTimer(startTime, counter)
    }

    /**
     * Disposing stops further ticks; nulling lets startTimer's check pass next time.
     */
    private fun stopTimer() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * isConnecting is always cleared. The service is stopped only while the fragment is attached
     * and the tunnel is reported up or a connect is under way.
     */
    internal fun stopV2rayVpn() {
        if (this.context != null) {
            if (isVpnConnected == true || isConnecting) {
                Utils.stopVService(requireContext())
            }
        }
        isConnecting = false
    }

    /**
     * Maps the flags to one screen state. Precedence runs disconnecting, then connecting, then
     * connected, then idle. For example, while a disconnect is being confirmed, the tunnel is
     * still up but DISCONNECTING is drawn. It then reloads the ad counter, drops cached ads and
     * hides the banner for premium users, and refreshes the server label.
     */
    internal fun validate() {
        if (this.context == null) {
            return
        }
        if (this.activity == null || this.activity?.isFinishing == true || this.activity?.isDestroyed == true) {
            return
        }

        when {
            isDisconnecting -> {
                changeUi(ConnectionStatus.DISCONNECTING)
            }

            isConnecting -> changeUi(ConnectionStatus.CONNECTING)
            isVpnConnected -> {
                changeUi(ConnectionStatus.CONNECTED)
                showReview()
            }

            else -> {
                changeUi(ConnectionStatus.NOT_CONNECTED)
                showReview()
            }
        }

        adCounter= homeFragmentSP.getInt("ad_count",0)

        if (BillingUtils.isUserPremium()) {
            interstitialAd = mutableMapOf()
            binding.banner.isVisible = false
        }
        // The label asks for a country when no server is chosen, or when the app was just started
        // and is not connected. Otherwise it shows the chosen server's flag and flag name.
        if(Constant.getBestServer_after_calculation_vray(homeFragmentSP)==null  ||
            ((context?.applicationContext as Application).justStarted==true && !isVpnConnected)){
            binding.selectServerText.setText(R.string.select_country)

        }else{

            if (Constant.getBestServer_after_calculation_vray(homeFragmentSP) != null) {
                val flagName = Constant.getBestServer_after_calculation_vray(homeFragmentSP).v2ray_flagname
                if (flagName != null) {
                    flagSæet(flagName)
                }
                binding.selectServerText.text = flagName
            }

        }

        BillingUtils.isUserPremium()
    }

    /**
     * isConnecting is set before the service starts so onVpnState treats the next report as the
     * connect outcome.
     */
    private fun startV2Ray() {
        isConnecting = true
        changeUi(ConnectionStatus.CONNECTING)
        Application.v2RayServiceManager.startV2Ray(Application.getContext())
    }

    /**
     * VpnService.prepare returns null once the user has granted VPN consent. Otherwise its intent
     * opens the system consent screen, and onVpnPermissionGranted continues from there.
     */
    private fun startV2rayVpn() {
        val intent = VpnService.prepare(Application.getContext())

        if (intent == null) {
            startV2Ray()
        } else {
            requestVpnPermission.launch(intent)
        }
    }

    private fun showToastyError(message: String) {
        AppLog.show(3, Application.getContext(), message)
    }

    private fun showToastySuccess(message: String) {
        AppLog.show(1, Application.getContext(), message)
    }

    private fun showToasty(message: String) {
        AppLog.show(4, Application.getContext(), message)
    }

    /**
     * Public preference key names whose values equal their names.
     */
    companion object {
        const val UNTICKED_APP_PACKAGES = "UNTICKED_APP_PACKAGES"
        const val TICKED_APP_PACKAGES = "TICKED_APP_PACKAGES"
        const val PREF_EXCLUDE_THIS_APP = "PREF_EXCLUDE_THIS_APP"
        const val PREF_ENABLED_ALL = "PREF_ENABLED_ALL"
    }
}
