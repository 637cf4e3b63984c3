/*
 * Holds one immutable int, read through the field or getValue.
 */
package unnamed;

public class IndexHolder {
    public final int value;

    public IndexHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
