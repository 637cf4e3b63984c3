/*
 * Mutable box holding one int that callers read and overwrite directly.
 */
package unnamed;

public class ValueHolder4 {
    public int value;

    public ValueHolder4(int value) {
        this.value = value;
    }
}
