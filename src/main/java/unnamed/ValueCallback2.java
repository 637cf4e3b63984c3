package unnamed;

/**
 * Has a single abstract method, so callers can pass a lambda or method reference.
 */
public interface ValueCallback2<T> {

    /**
     * accepts value
     *
     * @param value the value
     */
    void accept(T value);
}
