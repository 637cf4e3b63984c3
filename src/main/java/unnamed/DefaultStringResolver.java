/*
 * A Converter that maps every key to an empty string.
 */
package unnamed;

public class DefaultStringResolver implements Converter {
    @Override
    public String convert(String key) {
        return "";
    }
}
