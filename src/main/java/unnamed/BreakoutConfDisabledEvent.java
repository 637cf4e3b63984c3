package unnamed;

/**
 * Event-bus message: breakout rooms were turned off (true) or back on (false) for the meeting.
 */
public class BreakoutConfDisabledEvent {
    public final boolean disabled;

    public BreakoutConfDisabledEvent(boolean disabled) {
        this.disabled = disabled;
    }
}
