package unnamed;

/**
 * A conference status change of the second conference UI (for example 6 shows the float window,
 * 7 removes it), handed by SessionManager.notifyConfStatus to its listeners.
 */
public class ConfStatusEvent {
    public final int status;

    public ConfStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
