package unnamed;

/**
 * Posted when a move between the main conference and a breakout room starts (true) or ends.
 */
public class TransitionEvent {
    public final boolean started;

    public TransitionEvent(boolean started) {
        this.started = started;
    }
}
