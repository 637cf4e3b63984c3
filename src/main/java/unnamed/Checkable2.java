package unnamed;

/**
 * Implementations report whether they are currently active.
 */
public interface Checkable2 {
    boolean isActive();
}
