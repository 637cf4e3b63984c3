package unnamed;

/**
 * Lets callers ask whether a module can be used before relying on it.
 */
public interface AvailabilityCheck {
    /**
     * Module available.
     *
     * @return True if available.
     */
    boolean isAvailable();
}
