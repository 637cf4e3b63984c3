package unnamed;

/**
 * Immutable. The value is fixed at construction.
 */
public class BooleanFlag2 {
    public final boolean enabled;

    public BooleanFlag2(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
