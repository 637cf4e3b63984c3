/*
 * Mutable name and value pair; the public fields can also be assigned directly.
 */
package unnamed;

public class PrivacyStatementHolder {
    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String name;
    public String value;

}
