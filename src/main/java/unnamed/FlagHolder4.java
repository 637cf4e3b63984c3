package unnamed;

/**
 * Holds one boolean in a public mutable field that callers may change after construction.
 */
public class FlagHolder4 {

    public boolean enabled;

    public FlagHolder4(boolean enabled) {
        this.enabled = enabled;
    }

}
