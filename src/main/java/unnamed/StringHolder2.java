package unnamed;

/**
 * Mutable holder: whoever holds it can reassign the public value field.
 */
public class StringHolder2 {
    public String value;

    public StringHolder2(String value) {
        this.value = value;
    }
}
