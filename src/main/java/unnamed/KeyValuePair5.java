package unnamed;

/**
 * 用于存储键值对
 */

public class KeyValuePair5 {
    public String value;
    public String key;

    /**
     * Only value
     *
     * @param value value
     */
    public KeyValuePair5(String value) {
        // This constructor leaves key null; getValue is the only accessor.
        this.value = value;
    }

    /**
     * Key and value
     *
     * @param key key
     * @param value value 
     */
    public KeyValuePair5(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Get value
     *
     * @return value
     */
    public String getValue() {
        return value;
    }

}
