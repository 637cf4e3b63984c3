package unnamed;

/**
 * Posted (sticky) when the corporation's configuration says whether SMS invitations may be sent.
 */
public class SmsEnableEvent {
    public final boolean enabled;

    public SmsEnableEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
