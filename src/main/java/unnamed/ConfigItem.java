package unnamed;

/**
 * One stored config entry of PrivateConfigModel: a key and its value as text. The key is fixed;
 * the value changes when the key is set again.
 */
public class ConfigItem {
    public final String key;

    public String value;

    public ConfigItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
