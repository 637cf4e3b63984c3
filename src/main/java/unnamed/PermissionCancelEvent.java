package unnamed;

/**
 * Posted when the user cancels a permission request that a join waits for; the reason says why.
 */
public class PermissionCancelEvent {
    private final String reason;

    public PermissionCancelEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
