/*
 * Wraps nine deferred tasks in one Runnable: each constructor fills tag and three untyped fields,
 * and run() switches on tag and casts those fields to the types its branch expects. The branches
 * load cached ad state from the admob SharedPreferences under a lock, report elapsed time, and
 * answer or queue a cookie lookup keyed by the third-party-cookie setting. Others add that setting
 * to a request bundle, acknowledge a push message, replay lifecycle callbacks up to a recorded
 * state, pass a property to an f2_2, finish a scheduled job, and fetch an app instance id. The
 * constructors take the same fields in different parameter orders, so the order used must match
 * the tag's branch.
 */
package app.ads.tasks;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.ads.zzbgc;
import com.google.android.gms.internal.ads.zzcbs;
import com.google.android.gms.internal.ads.zzdvc;
import com.google.android.gms.internal.measurement.zzdg;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import i9.b4_2;
import i9.f2_2;
import i9.q4_2;
import i9.r5_2;
import i9.t4_2;
import i9.v5_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.ads.tasks.b1_2;
import app.ads.tasks.g1_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Picks the run() branch. Cases 0 to 7 are listed, and any other value runs the default
     * job-finishing branch. That branch sits between cases 6 and 7 in the source but is still
     * reached only when no case matches.
     */
    public final int tag;

    /**
     * Unlike tag, these fields are not final, and their roles depend on the tag.
     */
    public Object owner, firstArg, secondArg;

    public MultiTaskRunnable(Object owner, Object firstArg, Object secondArg, int tag) {
        this.tag = tag;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Fixes tag 0 for the preference-loading branch. secondArg holds the file name, but case 0
     * opens the file by its own "admob" literal.
     */
    public MultiTaskRunnable(g1_2 adSharedPreferenceManagerImpl, Context context) {
        this.tag = 0;
        this.owner = adSharedPreferenceManagerImpl;
        this.firstArg = context;
        this.secondArg = "admob";
    }

    // The tag selects which of the bundled tasks runs.
    @Override
    public final void run() {
        switch (this.tag) {
            case 0:
                g1_2 adSharedPreferenceManagerImpl = (g1_2) owner;
                Context context = (Context) firstArg;
                adSharedPreferenceManagerImpl.getClass();
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                try {
                    // Every field is assigned while holding a's lock. Each getter uses the field's
                    // current value as its default, so a missing key leaves that field unchanged.
                    synchronized (adSharedPreferenceManagerImpl.a) {
                        adSharedPreferenceManagerImpl.f = sharedPreferences;
                        adSharedPreferenceManagerImpl.g = edit;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        adSharedPreferenceManagerImpl.h = adSharedPreferenceManagerImpl.f.getBoolean("use_https", adSharedPreferenceManagerImpl.h);
                        adSharedPreferenceManagerImpl.u = adSharedPreferenceManagerImpl.f.getBoolean("content_url_opted_out", adSharedPreferenceManagerImpl.u);
                        adSharedPreferenceManagerImpl.i = adSharedPreferenceManagerImpl.f.getString("content_url_hashes", adSharedPreferenceManagerImpl.i);
                        adSharedPreferenceManagerImpl.k = adSharedPreferenceManagerImpl.f.getBoolean("gad_idless", adSharedPreferenceManagerImpl.k);
                        adSharedPreferenceManagerImpl.v = adSharedPreferenceManagerImpl.f.getBoolean("content_vertical_opted_out", adSharedPreferenceManagerImpl.v);
                        adSharedPreferenceManagerImpl.j = adSharedPreferenceManagerImpl.f.getString("content_vertical_hashes", adSharedPreferenceManagerImpl.j);
                        adSharedPreferenceManagerImpl.r = adSharedPreferenceManagerImpl.f.getInt("version_code", adSharedPreferenceManagerImpl.r);
                        // When both zzg and c.zze() are on, the cached settings reset to an empty
                        // string with timestamp 0. Otherwise they are read from app_settings_json
                        // and app_settings_last_update_ms.
                        if (((Boolean) zzbgc.zzg.zze()).booleanValue() && l7.s_2.d.c.zze()) {
                            adSharedPreferenceManagerImpl.n = new zzcbs("", 0L);
                        } else {
                            adSharedPreferenceManagerImpl.n = new zzcbs(adSharedPreferenceManagerImpl.f.getString("app_settings_json", adSharedPreferenceManagerImpl.n.zzc()), adSharedPreferenceManagerImpl.f.getLong("app_settings_last_update_ms", adSharedPreferenceManagerImpl.n.zza()));
                        }
                        adSharedPreferenceManagerImpl.o = adSharedPreferenceManagerImpl.f.getLong("app_last_background_time_ms", adSharedPreferenceManagerImpl.o);
                        adSharedPreferenceManagerImpl.q = adSharedPreferenceManagerImpl.f.getInt("request_in_session_count", adSharedPreferenceManagerImpl.q);
                        adSharedPreferenceManagerImpl.p = adSharedPreferenceManagerImpl.f.getLong("first_ad_req_time_ms", adSharedPreferenceManagerImpl.p);
                        adSharedPreferenceManagerImpl.s = adSharedPreferenceManagerImpl.f.getStringSet("never_pool_slots", adSharedPreferenceManagerImpl.s);
                        adSharedPreferenceManagerImpl.w = adSharedPreferenceManagerImpl.f.getString("display_cutout", adSharedPreferenceManagerImpl.w);
                        adSharedPreferenceManagerImpl.B = adSharedPreferenceManagerImpl.f.getInt("app_measurement_npa", adSharedPreferenceManagerImpl.B);
                        adSharedPreferenceManagerImpl.C = adSharedPreferenceManagerImpl.f.getInt("sd_app_measure_npa", adSharedPreferenceManagerImpl.C);
                        adSharedPreferenceManagerImpl.D = adSharedPreferenceManagerImpl.f.getLong("sd_app_measure_npa_ts", adSharedPreferenceManagerImpl.D);
                        adSharedPreferenceManagerImpl.x = adSharedPreferenceManagerImpl.f.getString("inspector_info", adSharedPreferenceManagerImpl.x);
                        adSharedPreferenceManagerImpl.y = adSharedPreferenceManagerImpl.f.getBoolean("linked_device", adSharedPreferenceManagerImpl.y);
                        adSharedPreferenceManagerImpl.z = adSharedPreferenceManagerImpl.f.getString("linked_ad_unit", adSharedPreferenceManagerImpl.z);
                        adSharedPreferenceManagerImpl.A = adSharedPreferenceManagerImpl.f.getString("inspector_ui_storage", adSharedPreferenceManagerImpl.A);
                        adSharedPreferenceManagerImpl.l = adSharedPreferenceManagerImpl.f.getString("IABTCF_TCString", adSharedPreferenceManagerImpl.l);
                        adSharedPreferenceManagerImpl.m = adSharedPreferenceManagerImpl.f.getInt("gad_has_consent_for_cookies", adSharedPreferenceManagerImpl.m);
                        try {
                            // A missing key parses as an empty object from "{}". Malformed JSON is
                            // logged and leaves t as it was.
                            adSharedPreferenceManagerImpl.t = new JSONObject(adSharedPreferenceManagerImpl.f.getString("native_advanced_settings", "{}"));
                        } catch (JSONException e) {
                            p7.j_2.h("Could not convert native advanced settings to json object", e);
                        }
                        adSharedPreferenceManagerImpl.v();
                    }
                    return;
                } catch (Throwable e) {
                    k7.r_2.B.g.zzw(e, "AdSharedPreferenceManagerImpl.initializeOnBackgroundThread");
                    b1_2.l("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", e);
                    return;
                }
            case 1:
                zzdvc reporter = (zzdvc) firstArg;
                Long startTime = (Long) secondArg;
                k7.r_2.B.j.getClass();
                // Both times must come from the elapsedRealtime clock. For example, a start of
                // 10000 and a current reading of 10250 report 250 under cld_r.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long start = startTime.longValue();
                k7.e_2.b(reporter, "cld_r", elapsedRealtime - start);
                return;
            case 2:
                v7.b0_2 adWebViewClient = (v7.b0_2) owner;
                Object webView = firstArg;
                Pair pair = (Pair) secondArg;
                adWebViewClient.getClass();
                CookieManager cookieManager;
                boolean acceptThirdPartyCookies = false;
                // The cookie flag stays false when firstArg is not a WebView or h() returns null.
                // That Boolean is the key into both map a and map b.
                if ((webView instanceof WebView) && (cookieManager = k7.r_2.B.e.h()) != null) {
                    acceptThirdPartyCookies = cookieManager.acceptThirdPartyCookies((WebView) webView);
                }
                Boolean cookieKey = Boolean.valueOf(acceptThirdPartyCookies);
                v7.d0_2 cookieCacheEntry = (v7.d0_2) adWebViewClient.a.get(cookieKey);
                boolean expired = true;
                if (cookieCacheEntry != null) {
                    k7.r_2.B.j.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    // An entry is expired when its c time is at or before now, so a c equal to the
                    // current millisecond already counts as stale.
                    expired = cookieCacheEntry.c <= currentTimeMillis;
                }
                // A fresh entry answers the pair at once through d with true. A missing or expired
                // entry leaves the pair waiting in the b list for that key, and the list is
                // created on first use.
                if (cookieCacheEntry != null) {
                    if (!expired) {
                        adWebViewClient.d(cookieCacheEntry, pair, true);
                        return;
                    }
                }
                List list = (List) adWebViewClient.b.get(cookieKey);
                if (list == null) {
                    list = new ArrayList();
                    adWebViewClient.b.put(cookieKey, list);
                }
                list.add(pair);
                return;
            case 3:
                v7.a_2 cookieBundleFiller = (v7.a_2) owner;
                Bundle bundle = (Bundle) firstArg;
                x7.b_2 consentRequest = (x7.b_2) secondArg;
                cookieBundleFiller.getClass();
                CookieManager manager = k7.r_2.B.e.h();
                // A null CookieManager puts false in the bundle instead of failing.
                bundle.putBoolean("accept_3p_cookie", manager != null ? manager.acceptThirdPartyCookies(cookieBundleFiller.b) : false);
                // The bundle, now carrying accept_3p_cookie, is wrapped through c7.g_2.a_2 into a
                // c7.g_2 and passed to x7.a_2.a with the filler's a and the consent request.
                x7.a_2.a(cookieBundleFiller.a, new c7.g_2(new c7.g_2.a_2().a(bundle)), consentRequest);
                return;
            case 4:
                m8.a_2 pushMessage = (m8.a_2) owner;
                Integer productId = null;
                Task task;
                // An empty or null C() id skips the send and uses a Task already completed with
                // null, so the completion listener below still runs.
                if (TextUtils.isEmpty(pushMessage.C())) {
                    task = Tasks.forResult(null);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("google.message_id", pushMessage.C());
                    // The product id is copied only when the intent carries that extra, so a
                    // missing id is left out of the bundle instead of being sent as 0.
                    if (pushMessage.a.hasExtra("google.product_id")) {
                        productId = Integer.valueOf(pushMessage.a.getIntExtra("google.product_id", 0));
                    }
                    if (productId != null) {
                        bundle2.putInt("google.product_id", productId.intValue());
                    }
                    Context context2 = (Context) firstArg;
                    bundle2.putBoolean("supports_message_handled", true);
                    m8.t_2 push_messenger = m8.t_2.a(context2);
                    int i;
                    // The id is read and incremented under the messenger's lock, so concurrent
                    // callers get distinct ids. For example, a d of 5 gives this request 5 and
                    // leaves 6 for the next one.
                    synchronized (push_messenger) {
                        i = push_messenger.d;
                        push_messenger.d = i + 1;
                    }
                    task = push_messenger.b(new m8.p_2(i, 2, bundle2));
                }
                // Using Runnable::run as the executor runs the listener directly on the thread
                // that completes the task.
                task.addOnCompleteListener(Runnable::run, new m8.k_2((CountDownLatch) secondArg));
                return;
            case 5:
                // Callbacks replay up to state count b. A b of 1 gives onCreate only, 3 adds
                // onStart and onResume, and 5 or more runs all five through onDestroy. onCreate
                // receives the saved bundle stored under the secondArg key, or null when c is
                // null.
                if (((p8.k1_2) firstArg).b > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) owner;
                    Bundle bundle3 = ((p8.k1_2) firstArg).c;
                    lifecycleCallback.onCreate(bundle3 != null ? bundle3.getBundle((String) secondArg) : null);
                }
                if (((p8.k1_2) firstArg).b >= 2) {
                    ((LifecycleCallback) owner).onStart();
                }
                if (((p8.k1_2) firstArg).b >= 3) {
                    ((LifecycleCallback) owner).onResume();
                }
                if (((p8.k1_2) firstArg).b >= 4) {
                    ((LifecycleCallback) owner).onStop();
                }
                if (((p8.k1_2) firstArg).b >= 5) {
                    ((LifecycleCallback) owner).onDestroy();
                    return;
                }
                return;
            case 6:
                ((f2_2) secondArg).a.T();
                // T() runs first. A null C() then calls r with the property's b field; otherwise o
                // receives the whole property. Both calls get the same v5_2.
                if (((r5_2) owner).C() == null) {
                    ((f2_2) secondArg).a.r(((r5_2) owner).b, (v5_2) firstArg);
                    return;
                } else {
                    ((f2_2) secondArg).a.o((r5_2) owner, (v5_2) firstArg);
                    return;
                }
            default:
            	q4_2 serviceUploadHolder = (q4_2) owner;
            	i9.x0_2 jobScheduledUploadRunnable = (i9.x0_2) firstArg;
            	JobParameters jobParameters = (JobParameters) secondArg;
            	serviceUploadHolder.getClass();
            	// The message is logged through the x0_2 logger, and then the JobParameters go to
            	// the holder's a, cast to t4_2, through b.
            	jobScheduledUploadRunnable.t.b("AppMeasurementJobService processed last upload request.");
            	((t4_2) serviceUploadHolder.a).b(jobParameters);
            	return;
            case 7:
                String appInstanceId = null;
                // appInstanceId starts as null, so denied consent, a missing proxy or a failed
                // call all report null to H.
                try {
                    try {
                        // The proxy is queried only when c().s().s() is true. Otherwise the id
                        // stored in h() and c().n is cleared to null.
                        if (((b4_2) secondArg).c().s().s()) {
                            b4_2 measurementAppService = (b4_2) secondArg;
                            i9.o0_2 measurementServiceProxy = measurementAppService.d;
                            if (measurementServiceProxy == null) {
                                ((b4_2) secondArg).zzj().f.b("Failed to get app instance id");
                            } else {
                                q8.q_2.i((v5_2) owner);
                                appInstanceId = measurementServiceProxy.F((v5_2) owner);
                                // A non-null id is stored in both h() and c().n. A null id skips
                                // storing, but A() still runs.
                                if (appInstanceId != null) {
                                    ((b4_2) secondArg).h().L(appInstanceId);
                                    ((b4_2) secondArg).c().n.b(appInstanceId);
                                }
                                ((b4_2) secondArg).A();
                            }
                        } else {
                            ((b4_2) secondArg).zzj().q.b("Analytics storage consent denied; will not get app instance id");
                            ((b4_2) secondArg).h().L(null);
                            ((b4_2) secondArg).c().n.b(null);
                        }
                    } catch (RemoteException e2) {
                        ((b4_2) secondArg).zzj().f.c("Failed to get app instance id", e2);
                    }
                } catch (Throwable th) {
                    ((b4_2) secondArg).d().H(appInstanceId, (zzdg) firstArg);
                    throw th;
                }
                ((b4_2) secondArg).d().H(appInstanceId, (zzdg) firstArg);
                // Reached after success and after a caught RemoteException. Together with the
                // catch above, every path hands the current id, possibly null, to H once.
                return;
        }
    }

    // The trailing int only selects this argument order.
    public MultiTaskRunnable(Object firstArg, Object owner, Object secondArg, int tag, int variant) {
        // The parameter order firstArg, owner, secondArg differs from the four-argument
        // constructor, and passing values in the wrong order makes run() cast the wrong objects.
        this.tag = tag;
        this.firstArg = firstArg;
        this.owner = owner;
        this.secondArg = secondArg;
    }

    /**
     * An owner whose static type is r8.a_2 makes overload resolution choose this constructor over
     * the all-Object one. Here secondArg comes first and firstArg third.
     */
    public MultiTaskRunnable(Object secondArg, r8.a_2 owner, Object firstArg, int tag) {
        this.tag = tag;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
