/*
 * Holds one string value, set by the constructor and publicly writable.
 */
package unnamed;

public class AuthServerAddressHolder {

    public String value;

    public AuthServerAddressHolder(String value) {
        this.value = value;
    }
}
