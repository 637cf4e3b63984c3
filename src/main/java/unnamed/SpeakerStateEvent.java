package unnamed;

/**
 * Posted when the current speaker's audience state changes: true while an audience member speaks.
 */
public class SpeakerStateEvent {
    private final boolean audience;

    public SpeakerStateEvent(boolean audience) {
        this.audience = audience;
    }

    public boolean isAudience() {
        return audience;
    }
}
