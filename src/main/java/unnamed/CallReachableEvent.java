package unnamed;

/**
 * Tells whether the callee of an outgoing call can be reached.
 */
public class CallReachableEvent {
    public final boolean reachable;

    public CallReachableEvent(boolean reachable) {
        this.reachable = reachable;
    }

    public boolean isReachable() {
        return reachable;
    }
}
