package unnamed;

/**
 * Property with read and write permissions.
 *
 */
public interface Property2<T, V> extends ReadableProperty<T, V>, WritableProperty {
    /**
     * A setter is both a listener for value changes and a function of target and value.
     */
    interface Setter<T, V> extends ValueListener<V>, BiFunction2<T, V, UnitObject> {
    }

    Setter<T, V> getSetter();     // get property setter
}
