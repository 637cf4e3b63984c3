package unnamed;

/**
 * Mutable holder for one string; the public field may be null.
 */
public class StringHolder3 {
    public String value;

    public StringHolder3(String value) {
        this.value = value;
    }
}
