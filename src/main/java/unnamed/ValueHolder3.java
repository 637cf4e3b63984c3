package unnamed;

/**
 * Mutable holder: value is public, may be reassigned directly and may be null.
 */
public class ValueHolder3 {
    public String value;

    public ValueHolder3(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
