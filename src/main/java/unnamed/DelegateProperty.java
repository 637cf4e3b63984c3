package unnamed;

/**
 * A readable property that can also be invoked with no arguments.
 */
public interface DelegateProperty<V> extends ReadableProperty<V>, NoArgFunction<V> {
    interface PropertyGetter<V> extends ReadableProperty.PropertyAccessor<V>, NoArgFunction<V> {
    }

    Object getDelegate();

    PropertyGetter<V> getGetter();
}
