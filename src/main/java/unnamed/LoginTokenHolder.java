package unnamed;

/**
 * Holds one mutable public string, set at construction and readable through getValue.
 */
public class LoginTokenHolder {
    public String value;

    public LoginTokenHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
