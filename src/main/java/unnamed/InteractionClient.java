package unnamed;

import com.huawei.hms5gkit.agentservice.interaction.InteractionResponse;

/**
 * Client of the 5G kit's agent service. The agent answers through a ResponseStub, whose responses
 * MsgSendThread hands on; an error found on the way reaches this client's callback as a response
 * carrying the error code.
 */
public class InteractionClient {
    public final InteractionResponseCallback callback;

    public InteractionClient(InteractionResponseCallback callback) {
        this.callback = callback;
    }

    public void notifyError(int errorCode) {
        HaLog.error("interaction error: " + errorCode);
        if (callback != null) {
            callback.onInteractionResponse(new InteractionResponse(errorCode));
        }
    }

    /**
     * The binder the agent service calls back with its responses for one client.
     */
    public static class ResponseStub extends InteractionClientInterface.Stub {
        public final InteractionClient client;

        public ResponseStub(InteractionClient client) {
            this.client = client;
        }
    }
}
