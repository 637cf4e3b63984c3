package unnamed;

/**
 * 用于存储键值对
 */

public class HeadPortraitPath {
    public String value;
    public String key;

    /**
     * Only value
     *
     * @param value value
     */
    public HeadPortraitPath(String value) {
        // This constructor leaves key null; getValue is the only accessor.
        this.value = value;
    }

    /**
     * Key and value
     *
     * @param key key
     * @param value value 
     */
    public HeadPortraitPath(String key, String value) {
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
