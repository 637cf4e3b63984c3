package unnamed;

/**
 * Posted with the screen broadcast's action (screen off, user present ...).
 */
public class ScreenStateEvent {
    public final String value;

    public ScreenStateEvent(String value) {
        this.value = value;
    }
}
