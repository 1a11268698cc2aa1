/*
 * Binder callback interface through which the app set service hands back a status together with an
 * AppSetResult.
 */
package com.google.android.gms.internal.appset;

import a8.AppSetResult;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface zzf extends IInterface {
    void zzb(Status status, AppSetResult result) throws RemoteException;
}
