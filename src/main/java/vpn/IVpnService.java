/*
 * Defines a Binder interface with one query, isConnected, together with the code that marshals it.
 * On the client side, the Proxy writes the interface token, sends the transaction code and reads
 * back an int that it turns into a boolean. On the service side, onTransact checks the token and
 * answers with 1 or 0. Both sides must use the same DESCRIPTOR and transaction code, or the call
 * fails the token check or falls through to the default handling.
 */
package vpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import online.raltalix.vpn.android.client.service.GeneralVpnService;

public interface IVpnService extends IInterface {
    public static abstract class Stub extends Binder implements IVpnService {
        /**
         * This token is written by the Proxy and checked by the Stub, so both ends must hold the
         * identical string.
         */
        private static final String DESCRIPTOR = "online.raltalix.vpn.android.client.IVpnService";
        /**
         * This is the first user-defined code, so the Proxy and Stub dispatch on the same value.
         */
        public static final int TRANSACTION_isConnected = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Registering the descriptor is what lets queryLocalInterface return this stub to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder in the same process yields the stub itself; a remote one is wrapped in a Proxy.
         */
        public static IVpnService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IVpnService) {
                return (IVpnService) iin;
            }
            return new IVpnService.Stub.Proxy(obj);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_isConnected:
                    // enforceInterface throws if the caller wrote a different token, so mismatched
                    // clients are rejected before any work is done.
                    data.enforceInterface(DESCRIPTOR);
                    // The reply is taken from the service's static state, not from isConnected().
                    boolean _result = GeneralVpnService.Companion.getVpnRunning();
                    reply.writeNoException();
                    // The boolean travels as an int, so true is sent as 1 and false as 0.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                // This is the framework's standard query for the interface name; it is answered
                // with the descriptor and no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Any unknown code is handed to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static final class Proxy implements IVpnService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }
            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }
        @Override
        public final boolean isConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flags 0 make this a blocking call that waits for the reply parcel to be
                    // filled.
                    this.mRemote.transact(TRANSACTION_isConnected, _data, _reply, 0);
                    // If the remote side wrote an exception instead of writeNoException, it is
                    // rethrown here before the result is read.
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    // The parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    boolean isConnected() throws RemoteException;
}
