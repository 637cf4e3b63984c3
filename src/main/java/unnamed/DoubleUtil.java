/*
 * Converts a boxed double to its decimal text, passing null through unchanged.
 */
package unnamed;

public class DoubleUtil {
    
    public static String toStringOrNull(Double doubleValue) {
        if (doubleValue == null) {
            return null;
        }
        return String.valueOf(doubleValue);
    }
   

}
