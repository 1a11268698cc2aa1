/*
 * Starts and stops a VPN tunnel for the saved profile. onStartCommand picks a branch by profile
 * type: one Xray runner, or an Xray stage on port 10808 chained with a sing-box stage on 10810.
 * The runner's start result goes to setVpnEnabled. On success, setVpnEnabled broadcasts to the
 * app, goes foreground, establishes an IPv4 tunnel, hands its descriptor to Tun2SocksLauncher and
 * starts a session timer thread. The runner and thread fields let stopVpn reach whatever the start
 * path created, and the companion flag is what bound clients read through the stub.
 */
package online.raltalix.vpn.android.client.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.StrictMode
import android.os.SystemClock
import android.util.Log

import androidx.core.app.NotificationCompat

import app.vpn.util.SplitTunnelStore

import app.vpn.service.ServiceNotifier
import app.vpn.service.Tun2SocksLauncher
import app.vpn.service.VpnPreferences

import app.singbox.ConfigBuilder
import app.singbox.SingBoxConfig
import app.singbox.SingBoxRunner

import fl.Validator

import gl.XrayConfig
import gl.XrayConfigs
import gl.XrayRunner

import java.io.Serializable

import online.raltalix.vpn.android.client.PostedAction
import online.raltalix.vpn.android.client.R
import online.raltalix.vpn.android.client.activity.SplashActivity

import vpn.IVpnService

/**
 * Runs the tunnel for the selected profile: starts the proxy process(es), then builds the VPN
 * interface and forwards it through Tun2SocksLauncher; every stop path goes through stopVpn.
 */
class GeneralVpnService : VpnService() {

    /**
     * Holds the session timer so stopVpn can interrupt it; it stays null until a tunnel is
     * established.
     */
    var workerThread: Thread? = null
    /**
     * Assigned only after establish succeeds; configRunner is set for every profile type,
     * proxyRunner only for types 2 and 3.
     */
    var tunRunner: Tun2SocksLauncher? = null
    var configRunner: XrayRunner? = null
    var proxyRunner: SingBoxRunner? = null
    /**
     * Created in onCreate; the null-safe calls skip notification work if it is missing.
     */
    var notificationHelper: ServiceNotifier? = null

    /**
     * Answers from the companion flag, not from instance fields, so it reports the state last
     * written by any instance.
     */
    class VpnConnectionStub : IVpnService.Stub() {
        override fun isConnected(): Boolean {
            return vpnRunning
        }
    }

    /**
     * lazy accepts NetworkRequestProvider because that class is a () -> NetworkRequest function;
     * the request is built on first use.
     */
    private val networkRequest by lazy(NetworkRequestProvider())
    private val connectivityManager by lazy { getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    /**
     * The same instance must be registered in setVpnEnabled and unregistered in stopVpn, since
     * unregistering matches by instance.
     */
    private val underlyingNetworkCallback by lazy { UnderlyingNetworkCallback(this) }

    private val binder = VpnConnectionStub()

    /**
     * Unset until the first successful establish; the close calls before that throw
     * UninitializedPropertyAccessException, which their catch blocks swallow.
     */
    lateinit var parcelFileDescriptor: ParcelFileDescriptor

    /**
     * true means the proxy process started: broadcast key 31, show the foreground notification,
     * then build the tunnel. false broadcasts key 32, stops a first-stage Xray that did start and
     * drops the notification.
     */
    fun setVpnEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            try {
                // setPackage limits delivery to receivers in this app; the empty string is cast so
                // the Serializable overload of putExtra is chosen.
                val intent = Intent()
                intent.action = "online.raltalix.vpn.android.client.action.activity"
                intent.setPackage("online.raltalix.vpn.android.client")
                intent.putExtra(
                    "key",
                    31
                )
                intent.putExtra("content", "" as Serializable)
                sendBroadcast(intent)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            notificationHelper?.let { helper ->
                val notificationManager =
                    helper.service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The foreground notification uses id 1, and id 2 is cleared before it is posted.
                notificationManager.cancel(2)
                val splashIntent = Intent(helper.service, SplashActivity::class.java)
                // Mutability must be declared for PendingIntents from API 31; FLAG_UPDATE_CURRENT
                // refreshes an existing one with request code 0.
                val contentIntent = PendingIntent.getActivity(
                    helper.service,
                    0,
                    splashIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val sdkInt = Build.VERSION.SDK_INT
                // From API 26 a notification needs a channel, so the channel is created before the
                // builder uses its id.
                val channelId = if (sdkInt >= Build.VERSION_CODES.O) {
                    ServiceNotifier.ChannelCreator.createChannel()
                    "BACKGROUND_SERVICE"
                } else {
                    ""
                }
                val profile = VpnPreferences.current()
                val notificationBuilder = NotificationCompat.Builder(helper.service, channelId)
                notificationBuilder.setSmallIcon(R.drawable.allow_vpn)
                notificationBuilder.setContentTitle("Connected to ${profile?.name()}")
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN)
                notificationBuilder.setOngoing(true)
                notificationBuilder.setShowWhen(false)
                notificationBuilder.setOnlyAlertOnce(true)
                notificationBuilder.setContentIntent(contentIntent)
                // Kept on the helper while connected; both stop paths set it back to null.
                helper.currentBuilder = notificationBuilder
                // From API 34 the foreground start names the service type.
                if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val notification: Notification? = notificationBuilder.build()
                    if (notification != null) {
                        helper.service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED)
                    }
                } else {
                    helper.service.startForeground(1, notificationBuilder.build())
                }
            }

            // A non-null result means the user has not yet consented, and no tunnel is built in
            // that case.
            val prepare = prepare(this)
            if (prepare == null) {
                val builder = Builder()
                val mtu = 1500
                val lIp = "26.26.26.1"
                val lPort = 30
                builder.setMtu(mtu)
                builder.addAddress(lIp, lPort)
                val mRouting = "0.0.0.0"
                val mPrefixLength = 0
                builder.addRoute(mRouting, mPrefixLength)
                // Keep only entries that are IPv4 addresses or otherwise accepted by the validator
                val dns: List<String> = "1.1.1.1"
                    .split(",").filter { it ->
                        it.matches(Regex("^([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])\\.([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])\\.([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])\\.([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])$")) || Validator.isValidIp(
                            it
                        )
                    }
                for (mDns in dns) {
                    if (mDns.matches(Regex("^([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])\\.([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])\\.([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])\\.([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])$")) || Validator.isValidIp(mDns)) {
                        builder.addDnsServer(mDns)
                    }
                }
                val sessionName = ""
                builder.setSession(sessionName)

                try {
                    // Closes a descriptor left from an earlier start before a new one is
                    // established.
                    parcelFileDescriptor.close()
                } catch (e: Exception) {
                }
                // Registers underlyingNetworkCallback on API 28 and later; a failure is only
                // printed and the tunnel is still built.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        connectivityManager.requestNetwork(networkRequest, underlyingNetworkCallback)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Marks the VPN network as not metered on API 29 and later.
                    builder.setMetered(false)
                }
                // Excluding this app's UID keeps its own sockets out of the tunnel instead of
                // routing them back into it.
                builder.addDisallowedApplication(packageName)
                if (SplitTunnelStore.getDisabledApps().size > 0) {
                    for (disabledApp in SplitTunnelStore.getDisabledApps()) {
                        // Skipped because the app's own package was already added above.
                        if (disabledApp == packageName) {
                            continue
                        }
                        try {
                            // This throws for a package that is not installed; ignoring it lets
                            // the remaining entries still be added.
                            builder.addDisallowedApplication(disabledApp)
                        } catch (ignored: Exception) {
                        }
                    }
                }
                try {
                    // establish returns null when the app is not prepared; !! turns that into an
                    // exception, and the catch below stops the service.
                    parcelFileDescriptor = builder.establish()!!
                    // Set before tun2socks starts; if anything after this fails, stopVpn sets it
                    // back to false.
                    vpnRunning = true
                    tunRunner = Tun2SocksLauncher()
                    // A tun2socks that does not start fails check, and the tunnel is stopped below.
                    check(tunRunner!!.start(this, parcelFileDescriptor))
                    // elapsedRealtime keeps counting through sleep and ignores wall-clock changes,
                    // so the hour is measured reliably.
                    val sessionStart = SystemClock.elapsedRealtime()
                    workerThread = Thread { runSessionTimer(sessionStart) }
                    workerThread!!.start()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    stopVpn()
                    return
                }
            }
        } else {
            try {
                val intent = Intent()
                intent.action = "online.raltalix.vpn.android.client.action.activity"
                intent.setPackage("online.raltalix.vpn.android.client")
                intent.putExtra(
                    "key",
                    32
                )
                intent.putExtra("content", "" as Serializable)
                sendBroadcast(intent)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Stops the Xray runner when the start result was false. For types 0 and 1 that runner
            // is the one that failed, and proxyRunner is not stopped here.
            configRunner?.stop()
            notificationHelper?.let { helper ->
                helper.service.stopForeground(STOP_FOREGROUND_REMOVE)
                helper.currentBuilder = null
            }
        }
    }

    fun stopVpn() {
        // Cleared first so isConnected reports false while teardown runs.
        vpnRunning = false
        workerThread?.interrupt()
        // Unregistering a callback that was never registered throws; the catch makes this safe on
        // API 28+ when no tunnel was built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) try {
            connectivityManager.unregisterNetworkCallback(underlyingNetworkCallback)
        } catch (ignored: Exception) {
        }
        try {
            if (tunRunner != null) {
                try {
                    // running is cleared before the process is destroyed, and any failure here is
                    // swallowed so the runners below still stop.
                    tunRunner!!.running = false
                    tunRunner!!.process.destroy()
                } catch (_: Exception) {
                }
            }
            configRunner?.stop()
            proxyRunner?.stop()
            notificationHelper?.let { helper ->
                helper.service.stopForeground(STOP_FOREGROUND_REMOVE)
                helper.currentBuilder = null
            }
        } catch (exception: Exception) {
            Log.d("online.raltalix.vpn.android.client", exception.toString())
        }
        try {
            val intent = Intent()
            intent.action = "online.raltalix.vpn.android.client.action.activity"
            intent.setPackage("online.raltalix.vpn.android.client")
            intent.putExtra(
                "key",
                41
            )
            intent.putExtra("content", "" as Serializable)
            sendBroadcast(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // stopSelf can lead to onDestroy, which calls stopVpn again. Null-safe calls and swallowed
        // exceptions let each step run twice.
        stopSelf()

        try {
            // Closing the descriptor returned by establish takes down the VPN interface.
            parcelFileDescriptor.close()
        } catch (_: Exception) {
        }
    }

    /**
     * The worker thread: once an hour of the session has passed while the session flag is set,
     * the session ends on the main thread ("Your session time ended", then stopVpn). stopVpn
     * interrupts it.
     */
    private fun runSessionTimer(start: Long) {
        try {
            // Polls once a second until 3,600,000 ms have passed. An interrupt during sleep, or
            // one set just before the next sleep, throws and ends the thread without posting.
            while (SystemClock.elapsedRealtime() - start < SESSION_MILLIS) {
                Thread.sleep(1000)
            }
        } catch (e: InterruptedException) {
            return
        }
        // Without a session limit the thread ends here and the tunnel keeps running.
        if (VpnPreferences.isSessionLimited()) {
            Handler(Looper.getMainLooper()).post(PostedAction(this, 20))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Applies to the main thread that runs onCreate, allowing disk and network calls there.
        val builder = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(builder)

        notificationHelper = ServiceNotifier(this)
    }

    override fun onDestroy() {
        stopVpn()
        super.onDestroy()
    }


    override fun onRevoke() {
        stopVpn()
        super.onRevoke()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart can deliver a null intent; the empty action then matches no branch and
        // returns START_NOT_STICKY.
        val action = intent?.action ?: ""

        when (action) {
            "ACTION_START" -> {
                val profile = VpnPreferences.current()
                profile?.let { info ->
                    when (info.type().ordinal) {
                        0 -> {
                            var config: XrayConfig? = null
                            val listenPort = 10808
                            val raw = info.link()
                            try {
                                // If parsing fails, config stays null and the runner gets an empty
                                // config string along with the raw link.
                                config = XrayConfigs.parseConfig(listenPort, raw)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            configRunner = XrayRunner()
                            setVpnEnabled(
                                configRunner!!.start(
                                    this,
                                    info.link(),
                                    (config?.toPrettyPrinting()
                                        ?: ""), "xray-config"
                                )
                            )
                        }

                        1 -> {
                            val listenPort = 10808
                            val link = info.link()

                            // Here writeConfig gets the port and link, and the runner is started
                            // with null and an empty string instead.
                            XrayConfigs.writeConfig(listenPort, link)
                            configRunner = XrayRunner()
                            setVpnEnabled(configRunner!!.start(this, null, "", "xray-config"))
                        }

                        2 -> {
                            val stage1Port = 10808
                            val stage2Port = 10810

                            // The stage-one config takes both ports. Its start result is not
                            // checked, so setVpnEnabled receives only the sing-box result.
                            val stage1Xray = XrayConfig.createForSingBox(
                                stage1Port,
                                stage2Port
                            )

                            configRunner = XrayRunner()
                            configRunner!!.start(
                                this, null, stage1Xray.toPrettyPrinting(), "xray-config"
                            )

                            val link = info.link()

                            val config: SingBoxConfig? =
                                try {
                                    // A share link that fails to parse yields null, and sing-box
                                    // is started with an empty config.
                                    ConfigBuilder.parseShareLink(link, stage2Port, true)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    null
                                }

                            proxyRunner = SingBoxRunner()
                            setVpnEnabled(
                                proxyRunner!!.start(
                                    this, info.link(), (config?.toPrettyPrinting()
                                        ?: ""), "config"
                                )
                            )
                        }

                        3 -> {
                            val stage1Port = 10808
                            val stage2Port = 10810

                            val stage1Xray = XrayConfig.createForSingBox(
                                stage1Port,
                                stage2Port
                            )

                            configRunner = XrayRunner()
                            configRunner!!.start(
                                this, null, stage1Xray.toPrettyPrinting(), "xray-config"
                            )

                            // Type 3 treats the link as config text with an inbound on port 10810
                            // injected; a null result becomes an empty string.
                            val config =
                                ConfigBuilder.injectInbound(
                                    info.link(),
                                    stage2Port,
                                    true
                                )

                            proxyRunner = SingBoxRunner()
                            setVpnEnabled(
                                proxyRunner!!.start(
                                    this,
                                    null,
                                    config ?: "",
                                    "config"
                                )
                            )
                        }
                    }
                }
                return START_STICKY
            }

            "ACTION_STOP" -> {
                stopVpn()
            }
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        // For the VpnService interface action, super returns the system binder; any other bind
        // gets the IVpnService stub.
        return super.onBind(intent) ?: binder
    }

    companion object {
        /**
         * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
         */
        const val SESSION_MILLIS = 60 * 60 * 1000L

        /**
         * Lives in the companion so the static stub can read it; only this class can write it.
         */
        var vpnRunning: Boolean = false
            private set
    }
}
