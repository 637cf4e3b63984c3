package unnamed;

/**
 * Mutable holder for a single string. The value is stored as given and may be null.
 */
public class NamedValue2 {
    public String value;

    public NamedValue2(String value) {
        this.value = value;
    }
}
