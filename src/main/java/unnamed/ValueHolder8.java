/*
 * Holds one mutable String in a public field, set by the constructor.
 */
package unnamed;

public class ValueHolder8 {
    public String value;

    public ValueHolder8(String value) {
        this.value = value;
    }
}
