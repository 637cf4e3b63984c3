/*
 * Mutable holder for one int that callers share by reference.
 */
package unnamed;

public class IntBox2 {

    public int value;

    public IntBox2(int value) {
        this.value = value;
    }
}
