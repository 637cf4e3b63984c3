package unnamed;

/**
 * Whether the 5G kit's agent service is bound: its client sets isConnected when the service
 * connects and clears it when the service goes away. MsgSendThread stops handing on responses as
 * soon as it reads false.
 */
public final class AgentServiceState {
    public static volatile boolean isConnected;

    private AgentServiceState() {
    }
}
