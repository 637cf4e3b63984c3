package unnamed;

/**
 * Posted (sticky) when the corporation's configuration says whether AI meeting records are enabled.
 */
public class AiConfRecordEvent {
    public final boolean enabled;

    public AiConfRecordEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
