package unnamed;

/**
 * Mutable boolean wrapper; enabled is public and can change after construction.
 */
public class FlagHolder6 {
    public boolean enabled;

    public FlagHolder6(boolean enabled) {
        this.enabled = enabled;
    }
}
