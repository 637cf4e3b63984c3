/*
 * Wraps one mutable string, given at construction and exposed publicly.
 */
package unnamed;

public class LoginAccountHolder {
    public String value;

    public LoginAccountHolder(String value) {
        this.value = value;
    }
}
