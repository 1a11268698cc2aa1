/*
 * A ServiceCall that, when run with a connected client and a TaskCompletionSource, asks the app
 * set service for info using an AppSetRequest that holds two nulls, and routes the reply to a zzo
 * that completes the task.
 */
package com.google.android.gms.internal.appset;

import a8.AppSetRequest;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import p8.ServiceCall;

public final class zzm implements ServiceCall {
    public final zzp zza;

    public zzm(zzp api) {
        this.zza = api;
    }

    @Override
    public final void accept(Object client, Object completion) throws RemoteException {
        ((zzg) ((zzd) client).getService()).zzc(new AppSetRequest(null, null), new zzo(this.zza, (TaskCompletionSource) completion));
    }
}
