/*
 * A Kotlin property that is itself callable, exposing its delegate and a callable getter.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface DelegateProperty<V> extends KProperty<V>, NoArgFunction<V> {
    interface PropertyGetter<V> extends KProperty.Getter<V>, NoArgFunction<V> {
    }

    Object getDelegate();

    PropertyGetter<V> getGetter();
}
