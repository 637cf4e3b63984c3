package unnamed;

/**
 * Posted (sticky) when a share invitation is answered: whether it was accepted, and whether it was declined.
 */
public class ShareStateEvent {
    public final boolean accepted;
    public final boolean declined;

    public ShareStateEvent(boolean accepted, boolean declined) {
        this.accepted = accepted;
        this.declined = declined;
    }
}
