/*
 * Mutable holder for one option's name, value, label, type and url; fields are public, and only
 * name and label have getters here.
 */
package unnamed;

public class OptionData {
    public String name;

    public String value;

    public String label;

    public String type;
    
    public String url;

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String optionName) {
        this.name = optionName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(String optionType) {
        this.type = optionType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
