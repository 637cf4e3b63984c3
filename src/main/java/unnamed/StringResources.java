package unnamed;

/**
 *
 * String Resources
 *
 */
public final class StringResources {
    // string androidx startup
    public static final int androidx_startup;

    static {
        // Assigned in the static block rather than inline, so this is not a compile-time constant
        // and cannot appear in a switch case label.
        androidx_startup = 2131820579;
    }

    /**
     * prohibit to StringResources
     */
    private StringResources() {
    }
}
