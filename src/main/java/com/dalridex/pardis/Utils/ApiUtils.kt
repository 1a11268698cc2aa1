/*
 * Fetches a Base64-encoded JSON payload from the configured server, decodes it, and stores ad ids,
 * app settings and three VPN server lists in the "DATA" shared preferences. getData starts the
 * request and keeps its callback in handler. getParsedData decodes the body, and saveSettings
 * writes everything in a fixed order, ending in setServerSettings, which calls that handler.
 * Failures call dataHandler, registered through addDataHandler, and then the pending handler once.
 * Server lists are matched against the previously cached lists so unchanged servers keep their ids
 * across refreshes; the object also uploads the push token and builds Firebase email-link
 * settings.
 */
package com.dalridex.pardis.Utils

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Base64
import androidx.core.content.edit
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.dalridex.pardis.R
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.messaging.FirebaseMessaging
import com.dalridex.pardis.Model.OpenConnectModel
import com.dalridex.pardis.Model.OpenVpnModel
import com.dalridex.pardis.Model.ApiDataModelUpdatedVray as V2rayModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.nio.charset.StandardCharsets
import java.util.UUID
import org.json.JSONObject

object ApiUtils {
    /**
     * Observer set through addDataHandler; it is called on every failed or undecodable fetch,
     * whether or not cached data was already handed out.
     */
    private var dataHandler: (() -> Unit)? = null
    /**
     * One-shot completion callback from the latest getData call; a second call overwrites it, so
     * only the latest caller is notified.
     */
    private var handler: (() -> Unit)? = null
    private var thread: Thread? = null
    
    // Each new server keeps the id of an identical cached server, otherwise it gets a fresh one
    private fun assignOvpnIds(
        newItems: List<OpenVpnModel>?,
        cachedJson: String?
    ) {
        // With no cached list the method returns at once, and the new items keep whatever id
        // parsing gave them.
        val json = cachedJson?.takeIf { it.isNotEmpty() } ?: return
        // A cache that fails to parse is ignored silently; ids assigned before the failure stay.
        runCatching {
            val cachedItems: List<OpenVpnModel> = Gson().fromJson(json, object : TypeToken<List<OpenVpnModel>>() {})
            newItems?.forEach { current ->
                val oldItem = cachedItems.find {
                    // All four fields must match, so renaming a server or flipping its active flag
                    // gives it a new id; a cached "Paris" renamed to "Paris 2" is treated as a new
                    // server.
                    it.ovpn_config == current.ovpn_config &&
                            it.ovpn_ip == current.ovpn_ip &&
                            it.ovpn_server_active == current.ovpn_server_active &&
                            it.ovpn_name == current.ovpn_name
                }
                current.id = oldItem?.id ?: UUID.randomUUID().toString()
            }
        }
    }
    
    private fun assignOpenConnectIds(
        newItems: List<OpenConnectModel>?,
        cachedJson: String?
    ) {
        // Same id matching as for OpenVPN, but six fields are compared here.
        val json = cachedJson?.takeIf { it.isNotEmpty() } ?: return
        runCatching {
            val cachedItems: List<OpenConnectModel> = Gson().fromJson(json, object : TypeToken<List<OpenConnectModel>>() {})
            newItems?.forEach { current ->
                val oldItem = cachedItems.find {
                    // A changed username or password alone is enough to give the server a fresh
                    // id.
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
    
    private fun assignV2rayIds(
        newItems: List<V2rayModel>?,
        cachedJson: String?
    ) {
        // V2Ray lists use the same four-field matching as OpenVPN.
        val json = cachedJson?.takeIf { it.isNotEmpty() } ?: return
        runCatching {
            val cachedItems: List<V2rayModel> = Gson().fromJson(json, object : TypeToken<List<V2rayModel>>() {})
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
        // Ad ids go into Constant first because setAppSettings copies those Constant values into
        // preferences; swapping the two calls would persist the previous ids.
        val admobJson = settingsJson.getJSONObject("admob_settings")
        setAdmobSettings(admobJson)
        setAppSettings(sharedPrefs, settingsJson)
        // The token upload completes asynchronously, so it does not delay saving the server lists.
        sendNotification(sharedPrefs, context)
        // Kept last because it calls the getData callback, which should see every setting already
        // committed.
        setServerSettings(sharedPrefs, serversJson)
    }
    
    // Sends the push token to the server; the stored token is dropped on a successful reply or on an error
    private fun sendNotification(sharedPrefs: SharedPreferences, context: Context) {
        FirebaseMessaging.getInstance()
            .token
            .addOnSuccessListener { token ->
                sharedPrefs.edit(commit = true) {
                    // Written before the upload, so the key remains only while a request is
                    // pending or after a reply without success true.
                    putString("devicetoken", token)
                }
                val requestQueue = Volley.newRequestQueue(context)
                val postUrl = Config.getFirebaseUrl()
                val postData = JSONObject()
                postData.put("device_token", token)
                val listener = Response.Listener { response: JSONObject? ->
                    runCatching {
                        // A reply lacking a boolean success field throws inside runCatching and
                        // leaves the token stored.
                        if (response?.getBoolean("success") == true) {
                            sharedPrefs.edit(commit = true) {
                                remove("devicetoken")
                            }
                        }
                    }
                }
                val errorListener = Response.ErrorListener {
                    sharedPrefs.edit(commit = true) {
                        remove("devicetoken")
                    }
                }
                val jsObjRequest: JsonObjectRequest = object : JsonObjectRequest(Request.Method.POST, postUrl, postData, listener, errorListener) {
                    override fun getHeaders(): Map<String, String> {
                        return mapOf("Content-Type" to "application/json")
                    }

                    override fun getBodyContentType(): String {
                        return "application/json; charset=utf-8"
                    }
                }
                // The timeout is 10 s with one retry; with multiplier 1.0 Volley doubles the
                // timeout, so the retry waits up to 20 s.
                jsObjRequest.setRetryPolicy(DefaultRetryPolicy(10 * 1000, 1, 1.0f))
                requestQueue.add(jsObjRequest)
            }
    }
    
    private fun setAdmobSettings(json: JSONObject) {
        // getString throws on a missing key, which aborts saveSettings before any app settings or
        // server lists are written.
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
            // commit = true writes synchronously, so these values are on disk before
            // setServerSettings runs.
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
        // All three arrays are read before anything is cached, so a payload missing any of them
        // changes no stored list.
        val ovpnServers = serversJson.getJSONArray("ovpn_servers")
        val opcServers = serversJson.getJSONArray("openConnect_servers")
        val v2rayServers = serversJson.getJSONArray("v2ray_servers")
        val ovpnList: List<OpenVpnModel>? = Gson().fromJson(
                ovpnServers.toString(),
                object : TypeToken<List<OpenVpnModel>>() {})
        // Ids must be assigned before the cache is overwritten below, because the match reads the
        // previous list.
        assignOvpnIds(ovpnList, sharedPrefs.getString("list_saved_cache_ovpn", ""))
        sharedPrefs.edit(commit = true) {
            putString("list_saved_cache_ovpn", Gson().toJson(ovpnList))
        }
        val opcList: List<OpenConnectModel>? = Gson().fromJson(
                opcServers.toString(),
                object : TypeToken<List<OpenConnectModel>>() {})
        assignOpenConnectIds(opcList, sharedPrefs.getString("list_saved_cache_openconnect", ""))
        sharedPrefs.edit(commit = true) {
            putString("list_saved_cache_openconnect", Gson().toJson(opcList))
        }
        val v2rayList: List<V2rayModel>? = Gson().fromJson(
                v2rayServers.toString(),
                object : TypeToken<List<V2rayModel>>() {})
        assignV2rayIds(v2rayList, sharedPrefs.getString("list_saved_cache_vray", ""))
        sharedPrefs.edit(commit = true) {
            putString("list_saved_cache_vray", Gson().toJson(v2rayList))
        }
        // The handler is not cleared here; on the cached path getData has already set it to null.
        handler?.invoke()
    }
    
    fun getData(context: Context, forceRefresh: Boolean = false, onDataReady: () -> Unit) {
        handler = onDataReady
        val sharedPrefs = context.getSharedPreferences("DATA", Context.MODE_PRIVATE)
        // StringRequest without a method argument sends a GET, and a new request queue is created
        // on every call.
        val requestQueue = Volley.newRequestQueue(context)
        val applicationContext = context.applicationContext
        val stringRequest = StringRequest(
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
                    // The handler is null when cached data was already handed out.
                    val pending = handler
                    handler = null
                    pending?.invoke()
                }
        )
        // The request is queued before the cache check, so the network refresh runs even when
        // cached data is returned at once; its result then only updates preferences.
        requestQueue.add(stringRequest)
        // Cached data is handed out at once unless a refresh is forced
        if (sharedPrefs.contains("dataSaved") && !forceRefresh) {
            // Nulling the handler first keeps the success or error path from calling onDataReady a
            // second time.
            handler = null
            onDataReady()
        }
    }
    
    fun resetPasswordSettings(context: Context, email: String): ActionCodeSettings {
        val domain = context.getString(R.string.auth_link_domain)
        return ActionCodeSettings.newBuilder()
            .setHandleCodeInApp(true)
            .setDynamicLinkDomain(domain)
            .setUrl("http://$domain/forgetpassword?email=${Uri.encode(email)}&firstName=&lastName=")
            .setAndroidPackageName(context.packageName, false, null)
            .build()
    }
    
    fun verifyEmailSettings(
        context: Context,
        email: String,
        firstName: String,
        lastName: String
    ): ActionCodeSettings {
        val domain = context.getString(R.string.auth_link_domain)
        // Each query value is encoded separately, so names containing "&" or spaces cannot split
        // the query.
        return ActionCodeSettings.newBuilder()
            .setHandleCodeInApp(true)
            .setDynamicLinkDomain(domain)
            .setUrl("http://$domain/verifyEmail?email=" +
                Uri.encode(email) + "&firstName=" + Uri.encode(firstName) + "&lastName=" + Uri.encode(lastName))
            .setAndroidPackageName(context.packageName, false, null)
            .build()
    }
    
    private fun getParsedData(data: String, callback: (String) -> Unit) {
        // Decode, JSON and save failures inside the callback end like a failed request: the
        // handler from getData is called unless cached data was already handed out.
        runCatching {
            // Base64.DEFAULT accepts line breaks inside the encoded body.
            val raw = Base64.decode(data, Base64.DEFAULT)
            callback(String(raw, StandardCharsets.UTF_8))
        }.onFailure {
            dataHandler?.invoke()
            val pending = handler
            handler = null
            pending?.invoke()
        }
    }
    
    fun addDataHandler(handler: (() -> Unit)) {
        // Replaces any earlier observer; only one is kept at a time.
        dataHandler = handler
    }
    
    fun removeDataHandler() {
        dataHandler = null
    }
}
