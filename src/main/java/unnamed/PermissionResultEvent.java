package unnamed;

/**
 * Posted when the permission settings dialog closes: cancelled, or sent to the settings page.
 */
public class PermissionResultEvent {
    private final boolean cancelled;

    private final int requestCode;

    public PermissionResultEvent(boolean cancelled, int requestCode) {
        this.cancelled = cancelled;
        this.requestCode = requestCode;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
