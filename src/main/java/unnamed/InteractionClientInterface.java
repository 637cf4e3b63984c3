/*
 * Receives responses over Binder IPC under a fixed interface descriptor. onTransact answers
 * descriptor queries and handles the first call code, whose data carries an optional
 * InteractionResponse. A present response is queued on the MsgSendThread singleton for later
 * handling. A missing response is reported to the owning client as an error.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms5gkit.agentservice.interaction.InteractionResponse;

public interface InteractionClientInterface extends IInterface {
    public abstract class Stub extends Binder implements InteractionClientInterface {

        public Stub() {
            // Registers the descriptor so queryLocalInterface in the same process returns this
            // object without a proxy.
            attachInterface(this, "com.huawei.hms5gkit.agentservice.interaction.IInteractionClientInterface");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Standard Binder query: the caller asks which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.huawei.hms5gkit.agentservice.interaction.IInteractionClientInterface");
                    return true;
                }
                case FIRST_CALL_TRANSACTION: {
                    // Throws SecurityException if the caller wrote a different descriptor token,
                    // so parcels meant for another interface are rejected before any data is read.
                    data.enforceInterface("com.huawei.hms5gkit.agentservice.interaction.IInteractionClientInterface");
                    InteractionResponse response;
                    // AIDL parcelable encoding: a nonzero int flag means a parcelled object
                    // follows, and zero means null.
                    if (0 != data.readInt()) {
                        response = InteractionResponse.CREATOR.createFromParcel(data);
                    } else {
                        response = null;
                    }
                    // the only implementation of this stub is the client's response receiver
                    InteractionClient.ResponseStub stub = (InteractionClient.ResponseStub) this;
                    int result;
                    if (response != null) {
                        MsgSendThread sendThread = MsgSendThread.getInstance();
                        try {
                            // offer does not block when the queue is full; the response is
                            // dropped, so the binder thread is never held. The reply is 0 whether
                            // or not the offer succeeded.
                            if (!sendThread.queue.offer(response)) {
                                HaLog.error("[MsgSendThread] The data size up to threshold: 1000, throw away the adding msg");
                            }
                        } catch (Exception e) {
                            HaLog.error("addMsg exception " + e.getMessage());
                        }
                        result = 0;
                    } else {
                        HaLog.error("response data is null");
                        // Reported through the client that owns this stub.
                        stub.client.notifyError(24);
                        result = -1;
                    }
                    // Reply layout the calling proxy reads: the exception header first, then the
                    // result int.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                default: {
                    // Binder's default returns false for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }
}
