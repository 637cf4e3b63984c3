/*
 * Holds a value through a WeakReference. get returns null when the value was never set, was
 * cleared or was garbage-collected. Each set replaces the reference object.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

abstract public class WeakReferenceHolder<V> {
    public Reference<V> reference;

    public void clear() {
        if (reference != null)
            reference.clear();
    }

    public void set(V value) {
        reference = new WeakReference<>(value);
    }

    public V get() {
        return reference == null ? null : reference.get();
    }

    public boolean isSet() {
        return reference != null && reference.get() != null;
    }
}
