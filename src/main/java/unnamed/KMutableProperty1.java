package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KMutableProperty;
import kotlin.reflect.KProperty1;

/**
 * Property with read and write permissions.
 *
 */
public interface KMutableProperty1<T, V> extends KProperty1<T, V>, KMutableProperty<V> {
    /**
     * A setter is both a listener for value changes and a function of target and value.
     */
    interface Setter<T, V> extends KMutableProperty.Setter<V>, Function2<T, V, Unit> {
    }

    Setter<T, V> getSetter();     // get property setter
}
