/*
 * Mutable holder for name, label and value strings; only value has a getter.
 */
package unnamed;

public class NameLabelValue {

    public String name;
    public String label;
    public String value;

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
