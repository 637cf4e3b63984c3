package unnamed;

/**
 * Common base of the providers that a caller looks up by type (ClassProvider); it declares no
 * members of its own.
 */
public interface BaseProvider {
}
