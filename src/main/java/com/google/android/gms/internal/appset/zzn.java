/*
 * Client builder for the app set API: it creates a zzd from the context, looper, client settings
 * and both listeners. The options argument is not passed on.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.os.Looper;

import o8.ServiceApi;

import p8.ConnectionListener;
import p8.FailureListener;

import q8.ClientConfig;

final class zzn extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.ApiClient buildClient(Context context, Looper looper, ClientConfig clientSettings, Object options, ConnectionListener connectionCallbacks, FailureListener failedListener) {
        return new zzd(context, looper, clientSettings, connectionCallbacks, failedListener);
    }

    public zzn() {}
}
