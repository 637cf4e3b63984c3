/*
 * A test over T paired with a T value that getValue returns.
 */
package unnamed;

public interface Selector<T> {
    boolean test(T t);

    T getValue();
}
