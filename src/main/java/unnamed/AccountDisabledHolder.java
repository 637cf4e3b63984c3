/*
 * Mutable holder for a single public String value, set at construction.
 */
package unnamed;

public class AccountDisabledHolder {
    public String value;

    public AccountDisabledHolder(String value) {
        this.value = value;
    }
}
