/*
 * Declares a Binder interface for a remote service that returns an advertising ID string and a
 * limited-tracking flag, under the Google Play services identifier descriptor. Stub.asInterface
 * turns an IBinder into a callable object. Stub.onTransact and Proxy must agree on the transaction
 * codes, the descriptor token and the int encoding of booleans: code 1 carries getAdvertisingId
 * and code 2 carries isLimitedTracking. Proxy.defaultImpl is a static fallback shared by all
 * proxies.
 */
package com.seldenix.ssp.ad.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAdvertisingIdService extends IInterface {
    public static abstract class Stub extends Binder implements IAdvertisingIdService {
        /**
         * Returns null for a null binder. queryLocalInterface yields an object only when an
         * implementation for this descriptor lives in this process. Otherwise, or when that object
         * is of another type, the binder is wrapped in a Proxy that marshals each call through
         * transact.
         */
        public static IAdvertisingIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            if (localInterface == null || !(localInterface instanceof IAdvertisingIdService)) {
                return new Proxy(binder);
            }
            return (IAdvertisingIdService) localInterface;
        }

        public static IAdvertisingIdService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    // Interface descriptor query
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    return true;
                }
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                boolean limited = isLimitedTracking(data.readInt() != 0);
                // The no-exception marker goes before the result because Proxy calls readException
                // before reading the value.
                reply.writeNoException();
                reply.writeInt(limited ? 1 : 0);
                return true;
            }
            data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            String advertisingId = getAdvertisingId();
            reply.writeNoException();
            reply.writeString(advertisingId);
            return true;
        }

        public static final class Proxy implements IAdvertisingIdService {
            public static IAdvertisingIdService defaultImpl;
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String getAdvertisingId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only with a fallback set, is the call delegated; otherwise the
                    // reply is read as usual.
                    if (!this.remote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAdvertisingId();
                    }
                    // readException rethrows any exception the remote side recorded. The finally
                    // block recycles both Parcels on every path, including the fallback return.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean isLimitedTracking(boolean limitAdTrackingEnabled) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // true is sent as 1 and false as 0, matching the nonzero test in onTransact.
                    data.writeInt(limitAdTrackingEnabled ? 1 : 0);
                    if (!this.remote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isLimitedTracking(limitAdTrackingEnabled);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String getAdvertisingId() throws RemoteException;

    boolean isLimitedTracking(boolean limitAdTrackingEnabled) throws RemoteException;
}
