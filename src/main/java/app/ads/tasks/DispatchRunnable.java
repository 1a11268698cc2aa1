/*
 * Wraps nine small deferred tasks in one Runnable: a constructor stores an integer tag and two
 * untyped objects, and run() switches on the tag, casts the objects to the types that branch needs
 * and does the work. Tags 0 to 3 act on ad objects: a consent check that may hand work to an
 * executor, click URL tagging, JavaScript evaluation, and an ad load over a remote interface. Tags
 * 4 to 7 act on measurement objects: a conditional property built from a Bundle, saving DMA
 * consent, reporting a flag, and sending consent settings to a service. Any other tag queues a
 * Runnable on an l5_2 instance. A tag paired with the wrong objects fails with ClassCastException
 * only when run() executes.
 */
package app.ads.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaxe;
import com.google.android.gms.internal.ads.zzbeg;
import com.google.android.gms.internal.ads.zzbep;
import com.google.android.gms.internal.ads.zzfhs;
import com.google.android.gms.internal.ads.zzgge;
import com.google.android.gms.internal.measurement.zzdg;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import i9.b4_2;
import i9.l5_2;
import i9.r5_2;
import i9.s5_2;
import i9.u2_2;
import i9.v5_2;
import i9.z2_2;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import l7.a3_2;
import l7.a4_2;
import l7.m2_2;

import app.ads.tasks.e_2;
import app.ads.tasks.o_2;

public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run(). Values 0 to 7 have their own cases, and every other value falls
     * to the default branch, which the l5_2 constructor reaches by storing 8.
     */
    public final int tag;

    /**
     * The meaning of these two objects depends on tag. run() casts them without checks, so each
     * caller must pair them with the matching tag.
     */
    public final Object target, source;

    /**
     * Stores the values in declared order. The constructor taking the int last puts source first,
     * so the same three values build a different task depending on which overload is called.
     */
    public DispatchRunnable(int tag, Object target, Object source) {
        this.tag = tag;
        this.target = target;
        this.source = source;
    }

    // The tag selects which of the bundled tasks runs.
    @Override
    public final void run() {
        switch (this.tag) {
            case 0:
                o_2 consentDispatchTask = (o_2) target;
                Executor executor = (zzgge) source;
                // getClass() only serves as a null check here: a null target throws
                // NullPointerException before any field is read.
                consentDispatchTask.getClass();
                k7.r_2 adsRuntime = k7.r_2.B;
                // When m.f accepts the task's a, d and e fields, the follow-up runs on the
                // executor as an e_2 with tag 2. Otherwise m.b gets the same three values directly
                // on this thread.
                if (adsRuntime.m.f(consentDispatchTask.a, consentDispatchTask.d, consentDispatchTask.e)) {
                    executor.execute(new e_2(consentDispatchTask, 2));
                    return;
                } else {
                    adsRuntime.m.b(consentDispatchTask.a, consentDispatchTask.d, consentDispatchTask.e);
                    return;
                }
            case 1:
                v7.a_2 cookieBundleFiller = (v7.a_2) this.target;
                String str = (String) source;
                cookieBundleFiller.getClass();
                // The URL is parsed before the try block. If tagging throws zzaxe, uri still holds
                // the parsed input, and that unmodified URL is still passed on below.
                Uri uri = Uri.parse(str);
                try {
                    zzbeg clickSignalFlag = zzbep.zzlW;
                    // The d appender is used only when the zzlW flag reads true and d is non-null.
                    // If the flag is false or d is null, c is used with the same a and b
                    // arguments.
                    if (((Boolean) l7.s_2.d.c.zza(clickSignalFlag)).booleanValue()) {
                        zzfhs signalAppender = cookieBundleFiller.d;
                        if (signalAppender != null) {
                            uri = signalAppender.zza(uri, cookieBundleFiller.a, cookieBundleFiller.b, null);
                        } else {
                            uri = cookieBundleFiller.c.zza(uri, cookieBundleFiller.a, cookieBundleFiller.b, null);
                        }
                    } else {
                        uri = cookieBundleFiller.c.zza(uri, cookieBundleFiller.a, cookieBundleFiller.b, null);
                    }
                } catch (zzaxe e2) {
                    p7.j_2.c("Failed to append the click signal to URL: ", e2);
                    k7.r_2.B.g.zzw(e2, "TaggingLibraryJsInterface.recordClick");
                }
                // This runs after both the success path and the zzaxe path, so i.zzc receives the
                // URL whether or not tagging worked.
                cookieBundleFiller.i.zzc(uri.toString(), null);
                return;
            case 2:
                v7.z_2 jsBridge = (v7.z_2) this.target;
                // The source string is passed to evaluateJavascript on b.b with a null callback,
                // so any result is discarded.
                jsBridge.b.b.evaluateJavascript((String) source, null);
                return;
            case 3:
                c7.f_2 loadSession = (c7.f_2) this.target;
                m2_2 requestData = (m2_2) source;
                loadSession.getClass();
                try {
                    l7.e0_2 loaderService = loadSession.c;
                    a4_2 parcelFactory = loadSession.a;
                    Context context = loadSession.b;
                    parcelFactory.getClass();
                    // a4_2.a builds the request from the session context and request data. A
                    // RemoteException from the loader is logged, and the task ends without
                    // retrying.
                    loaderService.zzg(a4_2.a(context, requestData));
                    return;
                } catch (RemoteException e3) {
                    p7.j_2.e("Failed to load ad.", e3);
                    return;
                }
            case 4:
                // In this case source holds the front-end object and target holds the Bundle.
                z2_2 frontend = (z2_2) this.source;
                Bundle bundle = (Bundle) this.target;
                frontend.e();
                frontend.l();
                q8.q_2.i(bundle);
                String name = bundle.getString("name");
                q8.q_2.e(name);
                // When a.d() reports false, the task logs and returns before building anything, so
                // nothing is sent.
                if (!frontend.a.d()) {
                    frontend.zzj().t.b("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                // Only the name comes from the bundle. The remaining r5_2 arguments are fixed as
                // an empty string, 0 and null.
                r5_2 eventContainer = new r5_2(name, "", 0L, null);
                i9.a0_2 expiredEvent;
                try {
                    s5_2 measurementUtils = frontend.d();
                    bundle.getString("app_id");
                    // The expired event is built from the bundle's name, params and
                    // creation_timestamp. If r rejects them with IllegalArgumentException, the
                    // task returns silently and j().o is never called.
                    expiredEvent = measurementUtils.r(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // All other fields come straight from the bundle. Missing keys read as null for
                // strings, 0 for longs and false for booleans.
                frontend.j().o(new i9.e_2(bundle.getString("app_id"), "", eventContainer, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent));
                return;
            case 5:
                i9.h1_2 prefs = ((z2_2) this.source).c();
                i9.r_2 consentSettings = (i9.r_2) this.target;
                prefs.e();
                boolean consentUpdated = true;
                // u2_2.i compares the proposed source a with the stored one from r().a. Only a
                // true result writes b under dma_consent_settings, and apply() performs that disk
                // write asynchronously.
                if (!u2_2.i(consentSettings.a, prefs.r().a)) {
                    consentUpdated = false;
                } else {
                    SharedPreferences.Editor edit = prefs.p().edit();
                    edit.putString("dma_consent_settings", consentSettings.b);
                    edit.apply();
                }
                // After a save, if j().x() is true, consent reaches the service through a queued
                // a3_2 with tag 8; otherwise j().s(false) is called. A rejected proposal only logs
                // its source.
                if (consentUpdated) {
                    ((z2_2) this.source).zzj().t.c("Setting DMA consent(FE)", (i9.r_2) this.target);
                    if (((z2_2) this.source).j().x()) {
                        b4_2 measurementAppService = ((z2_2) this.source).j();
                        measurementAppService.e();
                        measurementAppService.l();
                        measurementAppService.q(new a3_2(measurementAppService, 8));
                        return;
                    }
                    ((z2_2) this.source).j().s(false);
                    return;
                }
                ((z2_2) this.source).zzj().r.c("Lower precedence consent source ignored, proposed source", ((i9.r_2) this.target).a);
                return;
            case 6:
                s5_2 utils = ((AppMeasurementDynamiteService) this.source).a.n();
                zzdg receiver = (zzdg) this.target;
                boolean flagSet = false;
                // The flag passed to C is true only when G is non-null and holds true. A null G
                // counts as false instead of failing on unboxing.
                if (((AppMeasurementDynamiteService) this.source).a.G != null && ((AppMeasurementDynamiteService) this.source).a.G.booleanValue()) {
                    flagSet = true;
                }
                utils.C(receiver, flagSet);
                return;
            case 7:
                i9.o0_2 serviceProxy = ((b4_2) this.source).d;
                // Without a bound proxy d, the settings are dropped after an error log, and
                // nothing here retries.
                if (serviceProxy == null) {
                    ((b4_2) this.source).zzj().f.b("Failed to send consent settings to service");
                    return;
                }
                try {
                    q8.q_2.i((v5_2) this.target);
                    // A() runs only after n returns normally. A RemoteException skips A() and is
                    // only logged.
                    serviceProxy.n((v5_2) this.target);
                    ((b4_2) this.source).A();
                    return;
                } catch (RemoteException e4) {
                    ((b4_2) this.source).zzj().f.c("Failed to send consent settings to the service", e4);
                    return;
                }
            default:
            	l5_2 measurementAppService2 = (l5_2) this.target;
            	// T() runs before zzl().e(). The v list is created on first use, and each runnable
            	// is appended in call order, so duplicates are kept. V() runs after the append.
            	measurementAppService2.T();
            	l5_2 measurementAppService3 = (l5_2) this.target;
            	Runnable runnable = (Runnable) this.source;
            	measurementAppService3.zzl().e();
            	if (measurementAppService3.v == null) {
            		measurementAppService3.v = new ArrayList();
            	}
            	measurementAppService3.v.add(runnable);
            	((l5_2) this.target).V();
            	return;
        }
    }

    /**
     * This matches the first constructor except that source comes first and the int comes last.
     * Swapping the two objects here makes run() cast the wrong one.
     */
    public DispatchRunnable(Object source, Object target, int tag) {
        this.tag = tag;
        this.target = target;
        this.source = source;
    }

    /**
     * Tag 8 has no case in run(), so this task always reaches the default branch, which appends
     * the runnable to the engine's v list.
     */
    public DispatchRunnable(l5_2 engine, Runnable runnable) {
        this.tag = 8;
        this.target = engine;
        this.source = runnable;
    }
}
