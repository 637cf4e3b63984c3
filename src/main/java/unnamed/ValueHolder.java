/*
 * Wraps one String set at construction; the field is public, so it can also be changed directly.
 */
package unnamed;

public class ValueHolder {
    public String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
