package unnamed;

/**
 * Subclasses expose an x16 through unwrap, typed with the same T.
 */
public abstract class DelegatingWrapper<T> extends x16<T> {
    public abstract x16<T> unwrap();
}
