/*
 * Holds one public, mutable string value given at construction.
 */
package unnamed;

public class LoginServerAddressHolder {
    public String value;

    public LoginServerAddressHolder(String value) {
        this.value = value;
    }
}
