/*
 * Mutable holder of one value of any type, read through the field or through getValue.
 */
package unnamed;

public class ValueHolder2<T> {
    public T value;

    public ValueHolder2(T value) {
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }
}
