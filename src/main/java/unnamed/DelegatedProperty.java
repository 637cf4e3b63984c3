package unnamed;

import kotlin.reflect.KProperty;

/**
 * A property read from a receiver of type T, giving a value of type V.
 */
public interface DelegatedProperty<T, V> extends KProperty<V>, OneArgFunction<T, V> {
    /**
     * The getter is itself a function from receiver T to value V.
     */
    DelegatedProperty.DelegatedGetter<T, V> getGetter();

    Object getDelegate(T thisRef);

    public interface DelegatedGetter<T, V> extends KProperty.Getter<V>, OneArgFunction<T, V> {
    }
}
