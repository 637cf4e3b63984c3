/*
 * Mutable pair holding a string key and a string value.
 */
package unnamed;

public class NameValuePair {
    public String key;
    public String value;

    public NameValuePair(String x, String y) {
        key = x;
        value = y;
    }
}
