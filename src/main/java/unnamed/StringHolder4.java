package unnamed;

/**
 * Mutable holder for one string; the value can be reassigned in place.
 */
public class StringHolder4 {

    public String value;

    public StringHolder4(String value) {
        this.value = value;
    }
}
