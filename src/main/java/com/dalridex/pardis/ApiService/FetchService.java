/*
 * Downloads a Base64-encoded JSON payload from Config.getServerUrl() with Volley and decodes it.
 * It then parses the payload on a separate thread into app settings and three server lists
 * (OpenVPN, OpenConnect and V2Ray). Settings and admob_* strings go into static Constant fields
 * and the "DATA" preferences, and each server list is cached there as a Gson JSON string. The
 * lists and home_Activity_SP are instance state shared by the network callback, the parse thread
 * and saveSettings, so init_array_list has to run first on every start. When the V2Ray list is
 * handled and no devicetoken is stored, a messaging token is fetched and posted to
 * Config.getFirebaseUrl().
 */
package com.dalridex.pardis.ApiService;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Base64;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dalridex.pardis.Model.ApiDataModelUpdatedOpenVpn;
import com.dalridex.pardis.Model.ApiDataModelUpdatedOpenconnect;
import com.dalridex.pardis.Model.ApiDataModelUpdatedVray;
import com.dalridex.pardis.Model.OpenConnectModel;
import com.dalridex.pardis.Model.OpenVpnModel;
import com.dalridex.pardis.Model.V2rayModel;
import com.dalridex.pardis.Utils.Config;
import com.dalridex.pardis.Utils.Constant;

import androidx.core.app.JobIntentService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

public class FetchService extends JobIntentService {

    /**
     * Created in init_array_list, cleared in parse_data and filled on the parse thread;
     * saveSettings serializes each whole list, including entries whose type flag is set.
     */
    public ArrayList<OpenVpnModel> ovpn_array;
    public ArrayList<OpenConnectModel> openconnect_array;
    public ArrayList<V2rayModel> vray_array;

    /**
     * The Api_response_model_* and apiDataModelUpdated* fields receive the copy of the randomly
     * picked server that saveSettings builds; for OpenConnect and V2Ray the Api_response_model_*
     * field is set only after that list is cached.
     */
    public ApiDataModelUpdatedVray Api_response_model_vray;
    public ApiDataModelUpdatedVray apiDataModelUpdatedVray;
    public ApiDataModelUpdatedOpenconnect Api_response_model_openconnect;
    public ApiDataModelUpdatedOpenconnect apiDataModelUpdatedOpenconnect;
    public V2rayModel v2rayModel;
    public OpenConnectModel openconnectModel;
    public OpenVpnModel openVpnModel;
    /**
     * Shared by all three blocks of saveSettings, so after a run it holds the index from the last
     * block that picked a server.
     */
    public int random_selection;
    public ApiDataModelUpdatedOpenVpn Api_response_model_ovpn;
    public ApiDataModelUpdatedOpenVpn ApiDataModelUpdatedOPenVpn;
    /**
     * The private "DATA" preferences, assigned in init_array_list; each writer checks it for null,
     * so nothing is stored if startWork has not run.
     */
    public SharedPreferences home_Activity_SP;

    @Override
    public void onHandleWork(Intent intent) {

    }

    /**
     * Binding is not offered; the work is driven only by start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each start command begins a fresh fetch before delegating to JobIntentService, and each
     * creates new lists and a new request queue.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        startWork();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * init_array_list must come first because parse_data clears the three lists and would fail on
     * null ones.
     */
    private void startWork() {
        init_array_list();
        getdatafromapi();
    }

    private void getdatafromapi() {
        hit_api();

    }

    /**
     * Asynchronous: the token arrives in a completion listener, and the POST result comes back
     * through onSendNotificationResponse or onSendNotificationError.
     */
    public void send_notification() {

        /*
         * Obtain an FCM token and send it to the backend server
         */

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // A failed token lookup ends quietly, with no request sent and no preference changed.
            if (!task.isSuccessful()) {
                return;
            }
            String token = task.getResult();
            if (!token.isEmpty()) {
                if (home_Activity_SP != null) {
                    SharedPreferences.Editor editor = home_Activity_SP.edit();
                    if (home_Activity_SP.contains("devicetoken")) {
                        editor.remove("devicetoken").apply();
                    }
                    // apply() updates the in-memory preferences at once, so the getString below
                    // reads back this new token rather than an older value.
                    editor.putString("devicetoken", token).apply();

                }
                // A new queue is created per call, separate from the one used by hit_api.
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                JSONObject postData = new JSONObject();
                try {
                    postData.put("device_token", home_Activity_SP.getString("devicetoken", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String url = Config.getFirebaseUrl();

                // Both callbacks go through static helpers that hand the reply back to this
                // instance's handlers.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postData, response -> {
                    onSendNotificationResponse(FetchService.this, response);
                }, error -> {
                    onSendNotificationError(FetchService.this, error);
                }) {
                    @Override
                    public java.util.Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }
                };
                // Volley's DefaultRetryPolicy: 10000 ms timeout and one retry; the retry timeout
                // grows by current × 1.0, so it is 20000 ms.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
                requestQueue.add(jsonObjectRequest);
            }
        });
    }

    /**
     * Static bridge from the request callback to the instance handler.
     */
    public static void onSendNotificationResponse(FetchService fetchService, JSONObject response) {
        fetchService.handleSendNotificationResponse(response);

    }

    /**
     * Fetch errors end the run with no fallback; the lists stay as cleared or created.
     */
    private static void handleHitApiResult(VolleyError result) {
        // Request errors are ignored
    }

    /**
     * A null reply, a missing "success" key or a false value leaves the stored token alone; a
     * value that org.json cannot read as boolean lands in the catch.
     */
    private void handleSendNotificationResponse(JSONObject response) {
        // On success, drop the stored device token
        try {
            if (response == null || !response.has("success")) {
                return;
            } else {
                boolean success = response.getBoolean("success");
                if (success) {
                    if (home_Activity_SP != null) {
                        SharedPreferences.Editor editor = home_Activity_SP.edit();
                        if (home_Activity_SP.contains("devicetoken")) {
                            editor.remove("devicetoken").apply();
                        }
                    }

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * StringRequest with only a URL and listeners issues a GET; Volley delivers both callbacks on
     * the main thread.
     */
    private void hit_api() {
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest postrequest = new StringRequest(Config.getServerUrl(), response -> get_pre_static_data(response),
                error -> onHitApiResult(error));

        // Initial timeout 5000 ms, two retries, backoff 2.0: each retry adds current × 2, so
        // timeouts run 5000, 15000, then 45000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 2, 2.0F);
        postrequest.setRetryPolicy(retryPolicy);
        queue.add(postrequest);
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, which the broad catch
     * absorbs; an empty decoded string skips parsing and leaves the lists as they were.
     */
    public void get_pre_static_data(String str) {
        try {
            byte[] decodedBytes = Base64.decode(str, Base64.DEFAULT);
            String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
            if (!decodedString.isEmpty()) {
                parse_data(decodedString);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parse_data(String data) {

        // Clearing happens on the calling thread before the parse thread starts, so entries from
        // an earlier payload never mix with new ones.
        ovpn_array.clear();
        openconnect_array.clear();
        vray_array.clear();

        // JSON parsing and preference writes run off the Volley callback thread; nothing waits for
        // this thread to finish.
        new Thread(() -> onParseDataReceived(this, data)).start();
    }

    public static void onHitApiResult(VolleyError result) {
        handleHitApiResult(result);
    }

    public static void onParseDataReceived(FetchService fetchService, String data) {
        fetchService.parseReceivedData(data);
    }

    /**
     * Both top-level objects "Servers" and "Settings" are required; if either is missing,
     * getJSONObject throws and nothing is stored.
     */
    private void parseReceivedData(String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            JSONObject servers = jsonObj.getJSONObject("Servers");
            JSONObject settings = jsonObj.getJSONObject("Settings");
            ExecutorService executorService = Executors.newFixedThreadPool(1 * 20);
            get_settings(servers, settings, executorService);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSendNotificationError(FetchService fetchService, VolleyError error) {
        fetchService.handleSendNotificationError(error);
    }

    /**
     * A failed POST removes any stored devicetoken, so the next run that reaches the V2Ray block
     * asks for a token again.
     */
    private void handleSendNotificationError(VolleyError error) {
        if (home_Activity_SP != null) {
            SharedPreferences.Editor editor = home_Activity_SP.edit();
            if (home_Activity_SP.contains("devicetoken")) {
                editor.remove("devicetoken").apply();
            }
        }
    }

    private void init_array_list() {
        // Same file name and mode as the preferences the rest of the class reads and writes.
        home_Activity_SP = getSharedPreferences("DATA", Context.MODE_PRIVATE);
        ovpn_array = new ArrayList<>();
        openconnect_array = new ArrayList<>();
        vray_array = new ArrayList<>();
    }

    /**
     * Every getJSONArray/getJSONObject/getString above the preference writes must succeed. The
     * "policy" string is read after the Constant fields are set, so if it is missing the constants
     * change but no preference does.
     */
    private void get_settings(JSONObject jsonObj, JSONObject setting_obj, ExecutorService executorService) {
        try {
            JSONArray arrayOfOvpn = jsonObj.getJSONArray("ovpn_servers");
            JSONArray arrayOfOpenConnect = jsonObj.getJSONArray("openConnect_servers");
            JSONArray arrayOfVray = jsonObj.getJSONArray("v2ray_servers");

            JSONObject app_setting = setting_obj.getJSONObject("app_settings");
            // Only required to be present
            setting_obj.getJSONObject("auto_update_settings");
            JSONObject admob_setting = setting_obj.getJSONObject("admob_settings");
            JSONObject policy = setting_obj.getJSONObject("policy");

            String app_name = app_setting.getString("app_name");
            String app_version = app_setting.getString("app_version");

            // These static fields are set even when home_Activity_SP is null, so later readers of
            // Constant see the new values either way.
            Constant.ADMOB_NATIVE_TESTING = admob_setting.getString("admob_native_id");
            Constant.ADMOB_BANNER_AD = admob_setting.getString("admob_banner_id");
            Constant.ADMOB_INTERSETIAL_AD = admob_setting.getString("admob_interstital_id");
            Constant.OPEN_ADS = admob_setting.getString("admob_openads");
            Constant.REWARD_AD = admob_setting.getString("admob_rewardads");


            String app_policy = policy.getString("policy");

            if (home_Activity_SP != null) {

                SharedPreferences.Editor editor = home_Activity_SP.edit();

                // The removal runs only when all three keys already exist; either way the
                // putString chain that follows writes all eight keys.
                if (home_Activity_SP.contains("app_policy") &&
                        home_Activity_SP.contains("app_name") &&
                        home_Activity_SP.contains("app_version")) {
                    editor.remove("app_policy")
                            .remove("app_name")
                            .remove("app_version")
                            .remove("admob_native_id")
                            .remove("admob_interstital_id")
                            .remove("admob_openads")
                            .remove("admob_banner_id")
                            .remove("admob_rewardads")
                            .apply();

                }
                editor.putString("app_policy", app_policy)
                        .putString("app_name", app_name)
                        .putString("app_version", app_version)
                        .putString("admob_native_id", Constant.ADMOB_NATIVE_TESTING)
                        .putString("admob_interstital_id", Constant.ADMOB_INTERSETIAL_AD)
                        .putString("admob_openads", Constant.OPEN_ADS)
                        .putString("admob_banner_id", Constant.ADMOB_BANNER_AD)
                        .putString("admob_rewardads", Constant.REWARD_AD)
                        .apply();


                // Each entry has its own try, so a server missing a key or having a non-boolean
                // flag is skipped and the rest still load. getJSONObject(i) lies outside that try,
                // so an element that is not an object aborts the whole method, leaving the lists
                // partly filled and saveSettings not run.
                if (arrayOfOvpn.length() > 0) {
                    for (int i = 0; i < arrayOfOvpn.length(); i++) {

                        JSONObject obj = arrayOfOvpn.getJSONObject(i);
                        try {
                            // A new model per entry, so the list holds distinct objects even
                            // though the field is reused.
                            openVpnModel = new OpenVpnModel();

                            openVpnModel.setOvpn_ip(obj.getString("ovpn_ip"));
                            openVpnModel.setOvpn_name(obj.getString("ovpn_name"));
                            openVpnModel.setOvpn_username(obj.getString("ovpn_username"));
                            openVpnModel.setOvpn_password(obj.getString("ovpn_password"));
                            openVpnModel.setOvpn_port(obj.getString("ovpn_port"));
                            openVpnModel.setOvpn_config(obj.getString("ovpn_config"));
                            openVpnModel.setOvpn_servername(obj.getString("ovpn_servername"));
                            openVpnModel.setOvpn_flagname(obj.getString("ovpn_flagname"));
                            openVpnModel.setOvpn_city(obj.getString("ovpn_city"));
                            openVpnModel.setOvpn_server_type(obj.getBoolean("ovpn_server_type"));
                            openVpnModel.setOvpn_server_active(obj.getBoolean("ovpn_server_active"));
                            ovpn_array.add(openVpnModel);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (arrayOfOpenConnect.length() > 0) {
                    for (int i = 0; i < arrayOfOpenConnect.length(); i++) {

                        JSONObject obj = arrayOfOpenConnect.getJSONObject(i);
                        try {
                            openconnectModel = new OpenConnectModel();

                            openconnectModel.setOpc_name(obj.getString("opc_name"));
                            openconnectModel.setOpc_ip(obj.getString("opc_ip"));
                            openconnectModel.setOpc_username(obj.getString("opc_username"));
                            openconnectModel.setOpc_password(obj.getString("opc_password"));
                            openconnectModel.setOpc_servername(obj.getString("opc_servername"));
                            openconnectModel.setOpc_flagname(obj.getString("opc_flagname"));
                            openconnectModel.setOpc_city(obj.getString("opc_city"));
                            openconnectModel.setOpc_server_type(obj.getBoolean("opc_server_type"));
                            openconnectModel.setOpc_server_active(obj.getBoolean("opc_server_active"));
                            openconnect_array.add(openconnectModel);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (arrayOfVray.length() > 0) {
                    for (int i = 0; i < arrayOfVray.length(); i++) {
                        JSONObject obj = arrayOfVray.getJSONObject(i);
                        try {
                            v2rayModel = new V2rayModel();

                            v2rayModel.setV2ray_name(obj.getString("v2ray_name"));
                            v2rayModel.setV2ray_config(obj.getString("v2ray_config"));
                            v2rayModel.setV2ray_servername(obj.getString("v2ray_servername"));
                            v2rayModel.setV2ray_flagname(obj.getString("v2ray_flagname"));
                            v2rayModel.setV2ray_city(obj.getString("v2ray_city"));
                            v2rayModel.setV2ray_ip(obj.getString("v2ray_ip"));
                            v2rayModel.setV2ray_server_type(obj.getBoolean("v2ray_server_type"));
                            v2rayModel.setV2ray_server_active(obj.getBoolean("v2ray_server_active"));
                            vray_array.add(v2rayModel);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Reached only when preferences exist and all three arrays were walked without an
                // outer exception.
                saveSettings();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each protocol gets the same treatment on a copy of its list: remove entries whose type flag
     * is true, and stop if none remain. Otherwise it copies one random entry into an
     * ApiDataModelUpdated* object and stores the full original list as JSON. Example: flags [true,
     * false, false] leave two entries, and nextInt(2) picks index 0 or 1 of the filtered copy.
     */
    private void saveSettings() {

        if (home_Activity_SP != null) {

            // Check if OpenVPN array is not empty
            if (ovpn_array != null && !ovpn_array.isEmpty()) {
                ArrayList<OpenVpnModel> ovpnArray = new ArrayList<>(ovpn_array);
                ArrayList<Object> displayArray = new ArrayList<>();

                // Drop servers whose type flag is set
                ovpnArray.removeIf(OpenVpnModel::getOvpn_server_type);

                Random r = new Random();

                // If any servers remain, randomly select one
                if (!ovpnArray.isEmpty()) {
                    // nextInt(n) yields 0 to n-1, so the index is always within the filtered copy.
                    random_selection = r.nextInt(ovpnArray.size());
                    ApiDataModelUpdatedOPenVpn = new ApiDataModelUpdatedOpenVpn();
                    ApiDataModelUpdatedOPenVpn.setOvpn_ip(ovpnArray.get(random_selection).getOvpn_ip());
                    ApiDataModelUpdatedOPenVpn.setOvpn_name(ovpnArray.get(random_selection).getOvpn_name());
                    ApiDataModelUpdatedOPenVpn.setOvpn_username(ovpnArray.get(random_selection).getOvpn_username());
                    ApiDataModelUpdatedOPenVpn.setOvpn_password(ovpnArray.get(random_selection).getOvpn_password());
                    ApiDataModelUpdatedOPenVpn.setOvpn_port(ovpnArray.get(random_selection).getOvpn_port());
                    ApiDataModelUpdatedOPenVpn.setOvpn_config(ovpnArray.get(random_selection).getOvpn_config());
                    ApiDataModelUpdatedOPenVpn.setOvpn_servername(ovpnArray.get(random_selection).getOvpn_servername());
                    ApiDataModelUpdatedOPenVpn.setOvpn_flagname(ovpnArray.get(random_selection).getOvpn_flagname());
                    ApiDataModelUpdatedOPenVpn.setOvpn_city(ovpnArray.get(random_selection).getOvpn_city());
                    ApiDataModelUpdatedOPenVpn.setOvpn_server_type(ovpnArray.get(random_selection).getOvpn_server_type());
                    ApiDataModelUpdatedOPenVpn.setOvpn_server_active(ovpnArray.get(random_selection).getOvpn_server_active());
                    displayArray.add(ApiDataModelUpdatedOPenVpn);
                    // Serializes ovpn_array, not the filtered copy, so flagged servers are cached
                    // too; caching happens only if at least one unflagged server exists.
                    String serializedOvpnArray = new Gson().toJson(ovpn_array);


                    if (!serializedOvpnArray.isEmpty()) {
                        SharedPreferences.Editor editor = home_Activity_SP.edit();
                        // Gson writes a list as a JSON array such as "[{...}]", which isJSONValid
                        // accepts through its JSONArray branch.
                        boolean isJsonValid = isJSONValid(serializedOvpnArray);
                        if (isJsonValid) {


                            if (home_Activity_SP.contains("list_saved_cache_ovpn")) {
                                editor.remove("list_saved_cache_ovpn").apply();

                            }
                            editor.putString("list_saved_cache_ovpn", serializedOvpnArray).apply();

                        }

                    }

                }

            }

            // Same steps as the OpenVPN block, for the OpenConnect list under its own cache key.
            if (openconnect_array != null && !openconnect_array.isEmpty()) {

                ArrayList<OpenConnectModel> openconnect_temp_array = new ArrayList<>(openconnect_array);


                ArrayList<ApiDataModelUpdatedOpenconnect> displayConnectArray = new ArrayList<>();

                openconnect_temp_array.removeIf(OpenConnectModel::getOpc_server_type);


                Random r = new Random();
                if (!openconnect_temp_array.isEmpty()) {
                    random_selection = r.nextInt(openconnect_temp_array.size());
                    apiDataModelUpdatedOpenconnect = new ApiDataModelUpdatedOpenconnect();

                    apiDataModelUpdatedOpenconnect.setOpc_name(openconnect_temp_array.get(random_selection).getOpc_name());

                    apiDataModelUpdatedOpenconnect.setOpc_ip(openconnect_temp_array.get(random_selection).getOpc_ip());
                    apiDataModelUpdatedOpenconnect.setOpc_username(openconnect_temp_array.get(random_selection).getOpc_username());
                    apiDataModelUpdatedOpenconnect.setOpc_password(openconnect_temp_array.get(random_selection).getOpc_password());
                    apiDataModelUpdatedOpenconnect.setOpc_servername(openconnect_temp_array.get(random_selection).getOpc_servername());
                    apiDataModelUpdatedOpenconnect.setOpc_flagname(openconnect_temp_array.get(random_selection).getOpc_flagname());
                    apiDataModelUpdatedOpenconnect.setOpc_city(openconnect_temp_array.get(random_selection).getOpc_city());
                    apiDataModelUpdatedOpenconnect.setOpc_server_type(openconnect_temp_array.get(random_selection).getOpc_server_type());
                    apiDataModelUpdatedOpenconnect.setOpc_server_active(openconnect_temp_array.get(random_selection).getOpc_server_active());

                    displayConnectArray.add(apiDataModelUpdatedOpenconnect);
                    String serializedOpenConnectArray = new Gson().toJson(openconnect_array);
                    if (!serializedOpenConnectArray.isEmpty()) {
                        SharedPreferences.Editor editor = home_Activity_SP.edit();

                        boolean isJsonValid = isJSONValid(serializedOpenConnectArray);
                        if (isJsonValid) {

                            if (home_Activity_SP.contains("list_saved_cache_openconnect")) {
                                editor.remove("list_saved_cache_openconnect").apply();

                            }

                            editor.putString("list_saved_cache_openconnect", serializedOpenConnectArray).apply();

                            // displayConnectArray holds exactly the one picked entry, so this loop
                            // sets the field to that entry.
                            for (ApiDataModelUpdatedOpenconnect models : displayConnectArray) {
                                Api_response_model_openconnect = models;
                            }

                        }

                    }

                }

            }

            // V2Ray block; besides caching, it is the only place that starts token registration.
            if (!vray_array.isEmpty()) {
                ArrayList<V2rayModel> vray_temp_array = new ArrayList<>(vray_array);

                ArrayList<ApiDataModelUpdatedVray> displayVrayArray = new ArrayList<>();

                vray_temp_array.removeIf(V2rayModel::getV2ray_server_type);


                Random r = new Random();
                if (!vray_temp_array.isEmpty()) {
                    random_selection = r.nextInt(vray_temp_array.size());
                    apiDataModelUpdatedVray = new ApiDataModelUpdatedVray();

                    apiDataModelUpdatedVray.setV2ray_name(vray_temp_array.get(random_selection).getV2ray_name());
                    apiDataModelUpdatedVray.setV2ray_config(vray_temp_array.get(random_selection).getV2ray_config());
                    apiDataModelUpdatedVray.setV2ray_servername(vray_temp_array.get(random_selection).getV2ray_servername());
                    apiDataModelUpdatedVray.setV2ray_flagname(vray_temp_array.get(random_selection).getV2ray_flagname());
                    apiDataModelUpdatedVray.setV2ray_city(vray_temp_array.get(random_selection).getV2ray_city());
                    apiDataModelUpdatedVray.setV2ray_ip(vray_temp_array.get(random_selection).getV2ray_ip());
                    apiDataModelUpdatedVray.setV2ray_server_type(vray_temp_array.get(random_selection).getV2ray_server_type());
                    apiDataModelUpdatedVray.setV2ray_server_active(vray_temp_array.get(random_selection).getV2ray_server_active());

                    displayVrayArray.add(apiDataModelUpdatedVray);
                    String serializedVrayArray = new Gson().toJson(vray_array);
                    if (!serializedVrayArray.isEmpty()) {
                        SharedPreferences.Editor editor = home_Activity_SP.edit();

                        boolean isJsonValid = isJSONValid(serializedVrayArray);
                        if (isJsonValid) {

                            if (home_Activity_SP.contains("list_saved_cache_vray")) {
                                editor.remove("list_saved_cache_vray").apply();

                            }

                            editor.putString("list_saved_cache_vray", serializedVrayArray).apply();

                            for (ApiDataModelUpdatedVray models : displayVrayArray) {
                                Api_response_model_vray = models;
                            }

                        }
                        // Runs whether or not the JSON check passed, but only once the V2Ray list
                        // had an unflagged server and serialized to a non-empty string; it sends a
                        // token only when none is stored.
                        if (home_Activity_SP != null) {
                            if (!home_Activity_SP.contains("devicetoken")) {
                                send_notification();

                            }
                        }
                    }

                }

            }

        }

    }

    /**
     * Chunks of length size, with the last one shorter. Example: "abcdefg" with size 3 gives
     * capacity (7+2)/3 = 3 and ["abc","def","g"]. Empty text returns an empty list; size 0 throws
     * ArithmeticException in the capacity division.
     */
    public static List<String> splitEqually(String text, int size) {
        // Give the list the right capacity to start with.
        List<String> ret = new ArrayList<String>((text.length() + size - 1) / size);

        for (int start = 0; start < text.length(); start += size) {
            ret.add(text.substring(start, Math.min(text.length(), start + size)));
        }
        return ret;
    }

    /**
     * True if the text parses as a JSON object or, failing that, as a JSON array; for example
     * "[1]" fails the object parse but passes the array parse.
     */
    public boolean isJSONValid(String jsonToStrinq) {
        try {
            new JSONObject(jsonToStrinq);
        } catch (JSONException ex) {
            try {
                new JSONArray(jsonToStrinq);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

}
