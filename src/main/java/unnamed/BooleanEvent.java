package unnamed;

/**
 * An EventBus event that carries one boolean; the breakout tip of the main meeting posts it with
 * true when one of its buttons is clicked.
 */
public class BooleanEvent {
    public final boolean value;

    public BooleanEvent(boolean value) {
        this.value = value;
    }
}
