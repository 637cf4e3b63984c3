/*
 * Generic interface that exposes a single value of type T.
 */
package unnamed;

public interface ValueHolder6<T> {
    T getValue();
}
