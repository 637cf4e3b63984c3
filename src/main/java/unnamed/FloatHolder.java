/*
 * Mutable box for one float, starting at 0, so code sharing the holder sees changes made through
 * setValue.
 */
package unnamed;

public final class FloatHolder {
    public float value = 0;

    public FloatHolder() {
    }

    public FloatHolder(float value) {
        setValue(value);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
