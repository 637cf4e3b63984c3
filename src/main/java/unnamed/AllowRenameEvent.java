package unnamed;

/**
 * Posted when the host allows or forbids attendees to rename themselves.
 */
public class AllowRenameEvent {
    public final boolean allow;

    public AllowRenameEvent(boolean allow) {
        this.allow = allow;
    }

    public boolean isAllow() {
        return allow;
    }
}
