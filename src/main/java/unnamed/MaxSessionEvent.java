package unnamed;

/**
 * Posted (sticky) when the server port of the login setting is known.
 */
public class MaxSessionEvent {
    private final int port;

    public MaxSessionEvent(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }
}
