/*
 * Mutable box for one int, set at construction and exposed through a public field.
 */
package unnamed;

public class IntValueHolder {

    public int value;

    public IntValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
