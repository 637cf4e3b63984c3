package unnamed;

/**
 * Posted when cloud preview (the virtual background's camera path) is switched; enabled is its
 * new state. Subscribers refresh their camera views.
 */
public class CameraStateEvent {
    public final boolean enabled;

    public CameraStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
