package com.dalridex.pardis.Utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import com.google.firebase.messaging.FirebaseMessaging
import com.dalridex.pardis.Model.OpenConnectModel
import com.dalridex.pardis.Model.OpenVpnModel
import com.dalridex.pardis.Model.V2rayModel
import ic.i_2
import java.nio.charset.StandardCharsets
import java.util.UUID
import org.json.JSONObject
import pc.a_2
import w3.q_2
import x3.m_2
import x3.o_2

object ApiUtils {
    private var dataHandler: (() -> Unit)? = null
    private var handler: (() -> Unit)? = null
    private var thread: Thread? = null
    
    // Each new server keeps the id of an identical cached server, otherwise it gets a fresh one
    private fun assignOvpnIds(
        newItems: List<OpenVpnModel>?,
        cachedJson: String?
    ) {
        // With no cache or an empty cache, the ids stay as parsed and the method returns.
        val json = cachedJson?.takeIf { it.isNotEmpty() } ?: return
        // A cache that fails to parse is ignored, and the new items keep their ids as parsed.
        runCatching {
            val cachedItems: List<OpenVpnModel> = i_2().c(json, object : a_2<List<OpenVpnModel>>() {})
            newItems?.forEach { current ->
                val oldItem = cachedItems.find {
                    // An id is reused only when every listed field is equal, so any change to a
                    // server gives it a new id. Duplicate new entries that match the same cached
                    // item all get that item's id.
                    it.ovpn_config == current.ovpn_config &&
                            it.ovpn_ip == current.ovpn_ip &&
                            it.ovpn_server_active == current.ovpn_server_active &&
                            it.ovpn_name == current.ovpn_name
                }
                current.id = oldItem?.id ?: UUID.randomUUID().toString()
            }
        }
    }
    
    private fun assignopenconnectIds(
        newItems: List<OpenConnectModel>?,
        cachedJson: String?
    ) {
        val json = cachedJson?.takeIf { it.isNotEmpty() } ?: return
        runCatching {
            val cachedItems: List<OpenConnectModel> = i_2().c(json, object : a_2<List<OpenConnectModel>>() {})
            newItems?.forEach { current ->
                val oldItem = cachedItems.find {
                    // The credentials are part of the match, so changing a password gives the
                    // server a new id.
                    it.opc_servername == current.opc_servername &&
                            it.opc_ip == current.opc_ip &&
                            it.opc_server_active == current.opc_server_active &&
                            it.opc_name == current.opc_name &&
                            it.opc_username == current.opc_username &&
                            it.opc_password == current.opc_password
                }
                current.id = oldItem?.id ?: UUID.randomUUID().toString()
            }
        }
    }
    
    private fun assignv2rayIds(
        newItems: List<V2rayModel>?,
        cachedJson: String?
    ) {
        val json = cachedJson?.takeIf { it.isNotEmpty() } ?: return
        runCatching {
            val cachedItems: List<V2rayModel> = i_2().c(json, object : a_2<List<V2rayModel>>() {})
            newItems?.forEach { current ->
                val oldItem = cachedItems.find {
                    it.v2ray_config == current.v2ray_config &&
                            it.v2ray_ip == current.v2ray_ip &&
                            it.v2ray_server_active == current.v2ray_server_active &&
                            it.v2ray_name == current.v2ray_name
                }
                current.id = oldItem?.id ?: UUID.randomUUID().toString()
            }
        }
    }
    
    internal fun saveSettings(
        serversJson: JSONObject,
        settingsJson: JSONObject,
        sharedPrefs: SharedPreferences,
        context: Context
    ) {
        val admobJson = settingsJson.getJSONObject("admob_settings")
        // The admob values must be set before setAppSettings, because it stores the Constant
        // fields that this call fills in.
        setAdmobSettings(admobJson)
        setAppSettings(sharedPrefs, settingsJson)
        sendNotification(sharedPrefs, context)
        // The server lists are saved last, so the handler fires only after the settings and ads
        // have been stored.
        setServerSettings(sharedPrefs, serversJson)
    }
    
    // Sends the push token to the server; the stored token is dropped on a successful reply or on an error
    private fun sendNotification(sharedPrefs: SharedPreferences, context: Context) {
        FirebaseMessaging.getInstance()
            .token
            .addOnSuccessListener { token ->
                sharedPrefs.edit(commit = true) {
                    // The token is stored before the request is sent. A reply with success true,
                    // or an error, removes it. Any other reply leaves it in place.
                    putString("devicetoken", token)
                }
                val requestQueue = o_2.a(context)
                val postUrl = Config.getFirebaseUrl()
                val postData = JSONObject()
                postData.put("device_token", token)
                val listener = q_2.b_2 { response: JSONObject? ->
                    runCatching {
                        // The reply is read inside runCatching, so a reply with no "success" field
                        // is ignored and the token stays stored.
                        if (response?.getBoolean("success") == true) {
                            sharedPrefs.edit(commit = true) {
                                remove("devicetoken")
                            }
                        }
                    }
                }
                val errorListener = q_2.a_2 {
                    sharedPrefs.edit(commit = true) {
                        remove("devicetoken")
                    }
                }
                val jsObjRequest: x3.i_2 = object : x3.i_2(1, postUrl, postData, listener, errorListener) {
                    override fun getHeaders(): Map<String, String> {
                        return mapOf("Content-Type" to "application/json")
                    }

                    override fun getBodyContentType(): String {
                        return "application/json; charset=utf-8"
                    }
                }
                jsObjRequest.setRetryPolicy(w3.f_2(1.0f, 10 * 1000, 1))
                requestQueue.a(jsObjRequest)
            }
    }
    
    private fun setAdmobSettings(json: JSONObject) {
        Constant.ADMOB_NATIVE_TESTING = json.getString("admob_native_id")
        Constant.ADMOB_BANNER_AD = json.getString("admob_banner_id")
        Constant.ADMOB_INTERSETIAL_AD = json.getString("admob_interstital_id")
        Constant.OPEN_ADS = json.getString("admob_openads")
        Constant.REWARD_AD = json.getString("admob_rewardads")
    }
    
    private fun setAppSettings(sharedPrefs: SharedPreferences, settingsJson: JSONObject) {
        val appSettings = settingsJson.getJSONObject("app_settings")
        val appName = appSettings.getString("app_name")
        val appVersion = appSettings.getString("app_version")
        val policy = settingsJson.getJSONObject("policy")
        sharedPrefs.edit(commit = true) {
            putString("app_policy", policy.getString("policy"))
            putString("app_name", appName)
            putString("app_version", appVersion)
            putString("admob_native_id", Constant.ADMOB_NATIVE_TESTING)
            putString("admob_interstital_id", Constant.ADMOB_INTERSETIAL_AD)
            putString("admob_openads", Constant.OPEN_ADS)
            putString("admob_banner_id", Constant.ADMOB_BANNER_AD)
            putString("admob_rewardads", Constant.REWARD_AD)
        }
    }
    
    private fun setServerSettings(sharedPrefs: SharedPreferences, serversJson: JSONObject) {
        val ovpnServers = serversJson.getJSONArray("ovpn_servers")
        val opcServers = serversJson.getJSONArray("openConnect_servers")
        val v2rayServers = serversJson.getJSONArray("v2ray_servers")
        val ovpnList: List<OpenVpnModel>? = i_2().c(
                ovpnServers.toString(),
                object : a_2<List<OpenVpnModel>>() {})
        // The old cache is read before it is overwritten, so matching ids carry over.
        assignOvpnIds(ovpnList, sharedPrefs.getString("list_saved_cache_ovpn", ""))
        // Each list is committed on its own. If a later list fails to parse, the lists saved
        // before it remain stored.
        sharedPrefs.edit(commit = true) {
            putString("list_saved_cache_ovpn", i_2().g(ovpnList))
        }
        val opcList: List<OpenConnectModel>? = i_2().c(
                opcServers.toString(),
                object : a_2<List<OpenConnectModel>>() {})
        assignopenconnectIds(opcList, sharedPrefs.getString("list_saved_cache_openconnect", ""))
        sharedPrefs.edit(commit = true) {
            putString("list_saved_cache_openconnect", i_2().g(opcList))
        }
        val v2rayList: List<V2rayModel>? = i_2().c(
                v2rayServers.toString(),
                object : a_2<List<V2rayModel>>() {})
        assignv2rayIds(v2rayList, sharedPrefs.getString("list_saved_cache_vray", ""))
        sharedPrefs.edit(commit = true) {
            putString("list_saved_cache_vray", i_2().g(v2rayList))
        }
        // handler is null when cached data was already handed out, so nothing is called twice.
        handler?.invoke()
    }
    
    fun getData(context: Context, forceRefresh: Boolean = false, handlerP: () -> Unit) {
        handler = handlerP
        val sharedPrefs = context.getSharedPreferences("DATA", Context.MODE_PRIVATE)
        val requestQueue = o_2.a(context)
        // The application context is passed on so the later callbacks do not hold the caller's
        // context.
        val applicationContext = context.applicationContext
        val stringRequest = m_2(
                Config.getServerUrl(),
                { response ->
                    getParsedData(response ?: "") { parsed ->
                        val parsedObject = JSONObject(parsed)
                        val serversJson = parsedObject.getJSONObject("Servers")
                        val settingsJson = parsedObject.getJSONObject("Settings")
                        saveSettings(serversJson, settingsJson, sharedPrefs, applicationContext)
                    }
                },
                {
                    dataHandler?.invoke()
                    handler = null
                    handlerP()
                }
        )
        requestQueue.a(stringRequest)
        // Cached data is handed out at once unless a refresh is forced
        if (sharedPrefs.contains("dataSaved") && !forceRefresh) {
            handler = null
            handlerP()
        }
    }
    
    fun resetPasswordSettings(context: Context, email: String): da.a_2 {
        val settings = da.a_2.a_3()
        settings.e = true
        settings.f = "auth-portal.example"
        settings.a = "https://auth-portal.example/forgetpassword?email=$email&firstName=&lastName="
        settings.b = context.packageName
        settings.c = false
        settings.d = null
        if (settings.a == null) {
            throw IllegalArgumentException("Cannot build ActionCodeSettings with null URL. Call #setUrl(String) before calling build()")
        }
        return da.a_2(settings)
    }
    
    fun verifyEmailSettings(
        context: Context,
        email: String,
        firstName: String,
        lastName: String
    ): da.a_2 {
        val settings = da.a_2.a_3()
        settings.e = true
        settings.f = "auth-portal.example"
        settings.a = "https://auth-portal.example/verifyEmail?email=" +
                email + "&firstName=" + firstName + "&lastName=" + lastName
        settings.b = context.packageName
        settings.c = false
        settings.d = null
        if (settings.a == null) {
            throw IllegalArgumentException("Cannot build ActionCodeSettings with null URL. Call #setUrl(String) before calling build()")
        }
        return da.a_2(settings)
    }
    
    private fun getParsedData(data: String, callback: (String) -> Unit) {
        // Decode, JSON and save failures inside the callback are all swallowed here. In that case
        // the handler from getData is never called.
        runCatching {
            // Flag 0 is the default Base64 alphabet with line breaks allowed.
            val raw = Base64.decode(data, 0)
            callback(String(raw, StandardCharsets.UTF_8))
        }
    }
    
    /**
     * Only one data handler is kept. A new call replaces the previous one.
     */
    fun addDataHandler(handler: (() -> Unit)) {
        dataHandler = handler
    }
    
    fun removeDataHandler() {
        dataHandler = null
    }
}
