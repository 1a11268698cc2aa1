/*
 * Client-side Binder proxy for the remote IWorkManagerUtil interface: each method writes its
 * arguments into a Parcel from zza() and sends it under a fixed transaction code. Code 2 goes
 * through zzdc and returns nothing. Codes 1 and 3 go through zzdb, read a boolean reply and
 * recycle the reply Parcel.
 */
package app.ads.tasks;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbad;
import com.google.android.gms.internal.ads.zzbaf;

import app.ads.tasks.i0_2;

public final class WorkManagerUtilProxy extends zzbad implements i0_2 {
    public WorkManagerUtilProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public final void zze(a9.a_2 iObjectWrapper) throws RemoteException {
        Parcel parcel = zza();
        zzbaf.zzf(parcel, iObjectWrapper);
        zzdc(2, parcel);
    }

    @Override
    public final boolean zzf(a9.a_2 iObjectWrapper, String str, String str2) throws RemoteException {
        Parcel parcel = zza();
        zzbaf.zzf(parcel, iObjectWrapper);
        // The two strings follow the wrapper in this order, and the remote side reads them in the
        // same order.
        parcel.writeString(str);
        parcel.writeString(str2);
        Parcel reply = zzdb(1, parcel);
        boolean zzg = zzbaf.zzg(reply);
        reply.recycle();
        return zzg;
    }

    @Override
    public final boolean zzg(a9.a_2 iObjectWrapper, m7.a_2 data) throws RemoteException {
        Parcel parcel = zza();
        zzbaf.zzf(parcel, iObjectWrapper);
        zzbaf.zzd(parcel, data);
        Parcel reply = zzdb(3, parcel);
        boolean zzg = zzbaf.zzg(reply);
        reply.recycle();
        return zzg;
    }
}
