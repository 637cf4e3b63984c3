/*
 * Converts a nullable Integer to its decimal string, passing null through unchanged.
 */
package unnamed;

public class IntegerStrings {
  public static String toStringOrNull(Integer intValue) {
    return intValue == null ? null : String.valueOf(intValue);
  }
}
