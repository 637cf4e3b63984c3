/*
 * Mutable holder for one int, read and written through its public value field.
 */
package unnamed;

public class IntBox {
    public int value = 0;

    public IntBox(int value) {
        this.value = value;
    }
}
