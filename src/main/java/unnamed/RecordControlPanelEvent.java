package unnamed;

/**
 * Posted when the recording control panel is switched; when enabled, the old panel closes.
 */
public class RecordControlPanelEvent {
    private final boolean enabled;

    public RecordControlPanelEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
