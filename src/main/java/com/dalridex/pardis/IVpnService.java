/*
 * Binder interface for the VPN service that declares no calls beyond asBinder. Stub is the service
 * side: it registers itself under the descriptor, so asInterface returns the local object within
 * one process and wraps any other binder in a Proxy. Proxy only keeps the remote binder.
 * setDefaultImpl stores one fallback implementation in Proxy's static field.
 */
package com.dalridex.pardis;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVpnService extends IInterface {
    /**
     * Default implementation for IVpnService.
     */
    public static class Default implements IVpnService {
        @Override
        public IBinder asBinder() {
            // Default has no binder, so callers asking it for one get null.
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IVpnService {
        private static final String DESCRIPTOR = "com.dalridex.pardis.IVpnService";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object when the caller and the service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dalridex.pardis.IVpnService interface,
         * generating a proxy if needed.
         */
        public static IVpnService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A local interface under the same descriptor that is not an IVpnService falls through
            // to a new Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IVpnService))) {
                return ((IVpnService) iin);
            }
            return new IVpnService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            // INTERFACE_TRANSACTION is answered with the descriptor. Every other code goes to
            // Binder's default handling, since the interface declares no calls.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IVpnService {
            public static IVpnService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        /**
         * Set the default implementation; it may be set only once.
         */
        public static boolean setDefaultImpl(IVpnService impl) {
            // Once an implementation is stored, any further call throws. A null impl returns false
            // and leaves the field unset, so a later call can still succeed.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Get the default implementation of IVpnService.
         */
        public static IVpnService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
