package unnamed;

/**
 * Tells whether the caller may place calls; ConfUI keeps one, by default one that says no.
 */
public interface CallerPermission {
    boolean hasPermission();
}
