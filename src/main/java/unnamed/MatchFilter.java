package unnamed;

/**
 * Decides whether a string value matches.
 */
public interface MatchFilter {
    boolean matches(String value);
}
