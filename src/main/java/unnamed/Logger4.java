/*
 * Declares a three-level logger in which each call takes two strings.
 */
package unnamed;

public interface Logger4 {
    void debug(String str, String str2);

    void error(String str, String str2);

    void info(String str, String str2);
}
