package unnamed;

/**
 * Posted when howling is detected in the meeting and the microphone should be muted for it.
 */
public class HowlingMuteStateEvent {
    private final boolean howlingMuted;

    public HowlingMuteStateEvent(boolean howlingMuted) {
        this.howlingMuted = howlingMuted;
    }

    public boolean isHowlingMuted() {
        return howlingMuted;
    }
}
