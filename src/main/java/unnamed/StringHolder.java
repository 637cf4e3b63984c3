/*
 * Immutable wrapper around one string, read through the field or the getter.
 */
package unnamed;

public class StringHolder {
    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
