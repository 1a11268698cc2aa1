/*
 * Client-side proxy for the remote IAppSetService binder. zzc writes the request and then the
 * callback into one parcel and sends it as call code 1, and the remote side must read them back in
 * that same order.
 */
package com.google.android.gms.internal.appset;

import a8.AppSetRequest;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza {
    public final void zzc(AppSetRequest request, zzf callback) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzb(parcel, request);
        zzc.zzc(parcel, callback);
        zzb(1, parcel);
    }

    public zzg(IBinder binder) {
        super(binder, "com.google.android.gms.appset.internal.IAppSetService");
    }
}
