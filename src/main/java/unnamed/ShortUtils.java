/*
 * Converts a Short to its decimal text, passing null through as null.
 */
package unnamed;

public class ShortUtils {
    public static String shortToString(Short value) {
        if (value == null) {
            return null;
        } else {
            return value.toString();
        }
    }
}
