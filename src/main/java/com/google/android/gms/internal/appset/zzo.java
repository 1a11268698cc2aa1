/*
 * Receives the service's reply and completes the waiting task. A non-null result becomes an
 * AppSetInfo built from its id and scope, and a null result is passed on as null; either one goes,
 * together with the status, to TaskCompletion.setResultOrFailure.
 */
package com.google.android.gms.internal.appset;

import a8.AppSetInfo;
import a8.AppSetResult;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import nf.TaskCompletion;

final class zzo extends zze {
    public final TaskCompletionSource zza;

    public zzo(zzp api, TaskCompletionSource taskCompletionSource) {
        this.zza = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, AppSetResult result) {
        TaskCompletion.setResultOrFailure(status, result != null ? new AppSetInfo(result.id, result.scope) : null, zza);
    }
}
