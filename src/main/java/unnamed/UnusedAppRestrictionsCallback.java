/*
 * Binder interface for a one-method callback that reports two flags, with a Stub on the receiving
 * side and a nested Proxy2 that sends calls across a binder. Proxy2 writes the interface token and
 * the two flags as ints (1 for true) and sends transaction 1 one-way; Stub.onTransact checks the
 * token, reads the ints back in the same order and calls onRestrictionsChanged. asInterface picks
 * between the two.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UnusedAppRestrictionsCallback extends IInterface {

    public static abstract class Stub extends Binder implements UnusedAppRestrictionsCallback {
        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface on it returns
            // the object itself.
            attachInterface(this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
        }

        /**
         * Null gives null; a same-process object registered under the descriptor is returned as
         * is, and anything else is wrapped in Proxy2.
         */
        public static UnusedAppRestrictionsCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof UnusedAppRestrictionsCallback)) {
                return new Proxy2(obj);
            }
            return (UnusedAppRestrictionsCallback) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 through 16777215 must carry the descriptor token the sender wrote;
            // enforceInterface throws when it does not match.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
            }
            // For this code the stub replies with its descriptor instead of calling the callback;
            // any code other than this one and 1 goes to Binder's default handling.
            if (code == 1598968902) {
                reply.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                onRestrictionsChanged(data.readInt() != 0, data.readInt() != 0);
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
        public static class Proxy2 implements UnusedAppRestrictionsCallback {
            public IBinder remote;

            public Proxy2(
                    IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onRestrictionsChanged(boolean isPaused, boolean areNotificationsPaused) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
                    data.writeInt(isPaused ? 1 : 0);
                    data.writeInt(areNotificationsPaused ? 1 : 0);
                    // FLAG_ONEWAY with a null reply makes the call return without waiting for the
                    // receiver; the parcel is recycled in finally even if transact throws.
                    remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

        }
    }
    void onRestrictionsChanged(boolean isPaused, boolean areNotificationsPaused) throws RemoteException;
}
