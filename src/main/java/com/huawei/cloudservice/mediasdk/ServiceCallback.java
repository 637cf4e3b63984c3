/*
 * Carries screen-share state changes (share success, share failure with an int result, stop, start
 * of annotation) between processes over Binder. On the receiving side a subclass of Stub is
 * registered; onTransact checks the interface token, maps each transaction code to the matching
 * method and writes an empty no-exception reply. On the sending side asInterface wraps a remote
 * binder in Proxy2, whose methods write the token, send the code, wait for the reply and rethrow
 * any exception the other side reported. Default implements every callback as a no-op and has no
 * binder. The descriptor string and the code numbers must match on both sides.
 */
package com.huawei.cloudservice.mediasdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 录屏状态回调接口
 */
public interface ServiceCallback extends IInterface {
    /**
     * 录屏成功回调
     *
     * @throws RemoteException RemoteException
     */
    void onShareSuccess() throws RemoteException;

    /**
     * 结束录屏回调
     *
     * @throws RemoteException RemoteException
     */
    void onStopScreenShare() throws RemoteException;

    /**
     * 开始批注回调
     *
     * @throws RemoteException RemoteException
     */
    void onStartAnnotation() throws RemoteException;

    /**
     * 桩类
     */
    public static abstract class Stub extends Binder implements ServiceCallback {
        /**
         * Proxy2 sends these same values as literals (1, 3, 4), so a number changed here must
         * change there too, or calls land on the wrong method.
         */
        static final int TRANSACTION_onShareSuccess = 1;

        static final int TRANSACTION_onShareFail = 2;

        static final int TRANSACTION_onStopScreenShare = 3;

        static final int TRANSACTION_onStartAnnotation = 4;

        public Stub() {
            // Registering this object under the descriptor makes queryLocalInterface on this
            // binder return it, which is what lets asInterface skip the proxy inside one process.
            attachInterface(this, "com.huawei.cloudservice.mediasdk.ServiceCallback");
        }

        /**
         * 转AIDL接口
         *
         * @param binder binder
         * @return 接口
         */
        public static ServiceCallback asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }

            // A local object is found only when the binder was created in this process; its
            // methods are then called directly with no parceling.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.huawei.cloudservice.mediasdk.ServiceCallback");
            if (queryLocalInterface != null && queryLocalInterface instanceof ServiceCallback) {
                return (ServiceCallback) queryLocalInterface;
            }
            // Otherwise every call is marshalled and sent through transact on the remote binder.
            return new ServiceCallback.Stub.Proxy2(binder);
        }

        /**
         * onTransact
         *
         * @param code  code
         * @param data data
         * @param reply reply
         * @param flags flags
         * @return boolean
         * @throws RemoteException RemoteException
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // For codes 1 through 16777215 the caller must first have written the same descriptor
            // token; enforceInterface throws if it did not, so a mismatched caller never reaches
            // the switch.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.huawei.cloudservice.mediasdk.ServiceCallback");
            }

            // This special code is answered with the descriptor string alone and no callback
            // method runs.
            if (code == 1598968902) {
                reply.writeString("com.huawei.cloudservice.mediasdk.ServiceCallback");
                return true;
            }

            switch (code) {
                case TRANSACTION_onShareSuccess:
                    this.onShareSuccess();
                    reply.writeNoException();
                    break;
                case TRANSACTION_onShareFail:
                    // The failure result is the only argument any transaction carries; it is read
                    // as one int, so the sender must write exactly one int after the token.
                    int result = data.readInt();
                    this.onShareFail(result);
                    reply.writeNoException();
                    break;
                case TRANSACTION_onStopScreenShare:
                    this.onStopScreenShare();
                    reply.writeNoException();
                    break;
                case TRANSACTION_onStartAnnotation:
                    this.onStartAnnotation();
                    reply.writeNoException();
                    break;
                default:
                    // Unknown codes go to Binder's own handling, whose result is returned instead
                    // of true.
                    return super.onTransact(code, data, reply, flags);
            }

            // Returning true tells the Binder framework the code was handled and the reply is
            // complete.
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * onShareFail
         *
         * @param result result
         * @throws RemoteException RemoteException
         */
        public abstract void onShareFail(int result) throws RemoteException;

        /**
         * 远程代理
         */
        public static class Proxy2 implements ServiceCallback {
            /**
             * The binder given to asInterface; every proxied call is sent through it.
             */
            public IBinder remote;

            public Proxy2(IBinder binder) {
                this.remote = binder;
            }

            /**
             * onShareSuccess
             *
             * @throws RemoteException RemoteException
             */
            @Override
            public void onShareSuccess() throws RemoteException {
                // Parcels come from a shared pool; the finally block hands both back even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.huawei.cloudservice.mediasdk.ServiceCallback");
                    // Flag 0 makes the call block until the remote onTransact finishes;
                    // readException then rethrows any exception that side wrote into the reply.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * onStartAnnotation
             *
             * @throws RemoteException RemoteException
             */
            @Override
            public void onStartAnnotation() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.huawei.cloudservice.mediasdk.ServiceCallback");
                    // Code 4 selects onStartAnnotation in Stub.onTransact.
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * onStopScreenShare
             *
             * @throws RemoteException RemoteException
             */
            @Override
            public void onStopScreenShare() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.huawei.cloudservice.mediasdk.ServiceCallback");
                    // Code 3 selects onStopScreenShare in Stub.onTransact.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * 返回远程Binder
             *
             * @return Binder
             */
            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this proxy, so passing it on still points
                // at the other process.
                return this.remote;
            }
        }
    }

    /**
     * 默认实现
     */
    class Default implements ServiceCallback {
        @Override
        public void onShareSuccess() throws RemoteException {
            // 默认实现
        }

        /**
         * Takes the same int result that Stub delivers for code 2 and ignores it.
         */
        public void onShareFail(int reason) throws RemoteException {
            // 默认实现
        }

        @Override
        public void onStopScreenShare() throws RemoteException {
            // 默认实现
        }

        @Override
        public void onStartAnnotation() throws RemoteException{
            // 默认实现
        }

        @Override
        public IBinder asBinder() {
            // No binder stands behind this object, so code that calls asBinder on it has to allow
            // for null.
            return null;
        }
    }
}
