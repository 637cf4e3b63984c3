/*
 * Mutable box around one int; the public field can be changed directly.
 */
package unnamed;

public class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
