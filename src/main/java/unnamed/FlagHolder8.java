package unnamed;

/**
 * Immutable holder for one flag fixed at construction.
 */
public class FlagHolder8 {
    public final boolean enabled;

    public FlagHolder8(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
