/*
 * Defines a Binder interface for a remote interaction service with four calls, each returning an
 * int. InteractionServiceProxy wraps the service's IBinder. Each call takes a pooled Parcel pair,
 * writes the interface descriptor token and the arguments, and sends them under a transaction
 * code: 5 for getStatus, 2 for startService, 3 for stopService and 4 for registerCallback. It then
 * reads an exception header and an int result from the reply. The stub class holds only the
 * default value and the proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms5gkit.agentservice.interaction.model.InteractionArg;

public interface InteractionService extends IInterface {
    int getStatus() throws RemoteException;

    int startService(InteractionArg parcelableInfo) throws RemoteException;

    int stopService(InteractionArg parcelableInfo) throws RemoteException;

    int registerCallback(InteractionClientInterface interactionClientInterface, int i) throws RemoteException;

    abstract class InteractionServiceStub extends Binder implements InteractionService {
        /**
         * Starting result in each proxy method; the value read from the reply always replaces it
         * before the method returns.
         */
        public static final int DEFAULT_VALUE = 0;

        public static class InteractionServiceProxy implements InteractionService {
            /**
             * The service's binder, through which every transaction goes; asBinder returns it.
             */
            public IBinder remote;

            public InteractionServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public int getStatus() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The service side checks this descriptor before reading the arguments, so it
                    // must match the service's interface name exactly.
                    data.writeInterfaceToken("com.huawei.hms5gkit.agentservice.interaction.IInteractionServiceInterface");
                    // The result of transact is not acted on; the reply is read next in either
                    // case.
                    if (!this.remote.transact(5, data, reply, 0)) {
                    }
                    // readException rethrows an error that the service wrote into the reply; only
                    // after it comes the int result.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public int startService(InteractionArg parcelableInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int i = DEFAULT_VALUE;
                    data.writeInterfaceToken("com.huawei.hms5gkit.agentservice.interaction.IInteractionServiceInterface");
                    // The 1 marks a non-null parcelable before its fields. parcelableInfo is used
                    // directly, so passing null throws NullPointerException here.
                    data.writeInt(1);
                    parcelableInfo.writeToParcel(data, 0);
                    // On false, i is reset to the default, but the readInt below overwrites it
                    // either way.
                    if (!this.remote.transact(2, data, reply, 0)) {
                        i = InteractionServiceStub.DEFAULT_VALUE;
                    }
                    reply.readException();
                    i = reply.readInt();
                    return i;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int stopService(InteractionArg parcelableInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int i = DEFAULT_VALUE;
                    data.writeInterfaceToken("com.huawei.hms5gkit.agentservice.interaction.IInteractionServiceInterface");
                    data.writeInt(1);
                    parcelableInfo.writeToParcel(data, 0);
                    // Same layout as startService, sent under transaction code 3.
                    if (!this.remote.transact(3, data, reply, 0)) {
                        i = InteractionServiceStub.DEFAULT_VALUE;
                    }
                    reply.readException();
                    i = reply.readInt();
                    return i;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int registerCallback(InteractionClientInterface interactionClientInterface, int i) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int value = DEFAULT_VALUE;
                    data.writeInterfaceToken("com.huawei.hms5gkit.agentservice.interaction.IInteractionServiceInterface");
                    // A null callback is sent as a null binder. Any other value must be an
                    // InteractionClientInterface.Stub, or the cast throws ClassCastException.
                    if (interactionClientInterface != null) {
                        iBinder = (InteractionClientInterface.Stub) interactionClientInterface;
                    }
                    // Sends the callback's binder so the service can call back into this process;
                    // the int argument follows it unchanged.
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    if (!this.remote.transact(4, data, reply, 0)) {
                        value = InteractionServiceStub.DEFAULT_VALUE;
                    }
                    reply.readException();
                    value = reply.readInt();
                    return value;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }


    }
}
