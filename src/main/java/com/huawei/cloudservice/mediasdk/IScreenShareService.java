/*
 * Defines a four-call Binder interface for screen sharing, together with its marshalling code.
 * Stub is the receiving side: its onTransact maps each transaction code to the matching method.
 * Stub.Proxy2 is the calling side: it writes the arguments into a Parcel and sends them through
 * transact. asInterface picks between the two, returning a binder from the same process as-is and
 * wrapping a remote one in Proxy2. Both sides write or check the same descriptor string and must
 * use identical transaction codes. Default implements every call as a no-op.
 */
package com.huawei.cloudservice.mediasdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IScreenShareService extends IInterface{

    abstract public void addFloatView() throws RemoteException;

    abstract public void backToConference(int item) throws RemoteException;

    /**
     * The callback crosses processes as a binder; on the receiving side it is rebuilt with
     * ServiceCallback.Stub.asInterface, so a remote caller's callback arrives as a proxy.
     */
    abstract public void startService(ServiceCallback callback) throws RemoteException;

    abstract public void clearFloatView() throws RemoteException;

    abstract public static class Stub extends Binder implements IScreenShareService{

        /**
         * Codes start at 1, which equals IBinder.FIRST_CALL_TRANSACTION. Stub.onTransact and
         * Proxy2 both read these constants, so a renumbering has to keep both sides built from the
         * same values.
         */
        static final int TRANSACTION_startService = 1;

        static final int TRANSACTION_backToConference = 2;

        static final int TRANSACTION_addFloatView = 3;

        static final int TRANSACTION_clearFloatView = 4;
        public Stub() {
            // Registering under the descriptor makes queryLocalInterface on this binder return
            // this object, which lets asInterface skip the proxy within one process.
            this.attachInterface(this, "com.huawei.cloudservice.mediasdk.IScreenShareService");
        }
        public static IScreenShareService asInterface(IBinder obj){
            // A null binder yields null rather than a proxy around nothing.
            if(obj == null){
                return null;
            }
            IInterface inf = obj.queryLocalInterface("com.huawei.cloudservice.mediasdk.IScreenShareService");
            if( (inf!= null) && (inf instanceof IScreenShareService)){
                return (IScreenShareService)inf;
            }
            // In any other case calls go through Proxy2. A new proxy is created on each
            // asInterface call.
            return new Proxy2(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // The interface token is checked only for codes in the user range. System codes such
            // as INTERFACE_TRANSACTION arrive without a token. enforceInterface throws
            // SecurityException when the proxy wrote a different descriptor.
            if(code >= IBinder.FIRST_CALL_TRANSACTION
                    && code <= IBinder.LAST_CALL_TRANSACTION){
                data.enforceInterface("com.huawei.cloudservice.mediasdk.IScreenShareService");
            }
            switch (code){
                case IBinder.INTERFACE_TRANSACTION:{
                    // Answers descriptor queries from the framework with the same string used in
                    // attachInterface.
                    reply.writeString("com.huawei.cloudservice.mediasdk.IScreenShareService");
                    return true;
                }
                case TRANSACTION_startService: {
                    // Reads exactly what Proxy2.startService wrote after the token, a single
                    // strong binder, so the read order must match the write order.
                    this.startService(ServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    // The no-exception header written here is what the proxy's readException
                    // consumes.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_backToConference: {
                    this.backToConference(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addFloatView: {
                    this.addFloatView();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearFloatView: {
                    this.clearFloatView();
                    reply.writeNoException();
                    return true;
                }
                default:{
                    // Codes not listed above fall back to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        @Override
        public IBinder asBinder() {
            // On the local side the stub is its own binder.
            return this;
        }

        public static class Proxy2 implements IScreenShareService {
            public IBinder mRemote;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public void startService(ServiceCallback callback) throws RemoteException {
                // Both parcels come from the Parcel pool and are recycled in finally, so they are
                // returned even when transact throws RemoteException.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token has to come first because onTransact calls enforceInterface before
                    // reading any argument.
                    _data.writeInterfaceToken("com.huawei.cloudservice.mediasdk.IScreenShareService");
                    _data.writeStrongInterface(callback);
                    // Flags 0 makes this a two-way call that blocks until the remote onTransact
                    // has returned and filled _reply.
                    this.mRemote.transact(TRANSACTION_startService,
                            _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply; otherwise it
                    // just consumes the no-exception header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than the proxy, so passing it to asInterface
                // again yields another proxy for the same remote object.
                return this.mRemote;
            }

            @Override
            public void backToConference(int item) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.cloudservice.mediasdk.IScreenShareService");
                    // One int, matched by the data.readInt() in the TRANSACTION_backToConference
                    // case.
                    _data.writeInt(item);
                    this.mRemote.transact(TRANSACTION_backToConference,
                            _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addFloatView() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.cloudservice.mediasdk.IScreenShareService");
                    this.mRemote.transact(TRANSACTION_addFloatView,
                            _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearFloatView() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.cloudservice.mediasdk.IScreenShareService");
                    this.mRemote.transact(TRANSACTION_clearFloatView,
                            _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
    /**
     * Every method does nothing, and asBinder returns null.
     */
    public class Default implements IScreenShareService{

        @Override
        public void startService(ServiceCallback callback) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void backToConference(int item) throws RemoteException {

        }

        @Override
        public void addFloatView() throws RemoteException {

        }

        @Override
        public void clearFloatView() throws RemoteException {

        }
    }

}
