/*
 * Compares two chars, optionally ignoring case by checking both the upper-case and lower-of-upper
 * forms.
 */
package unnamed;

public class CharUtils {
    public static final boolean charsMatch(char c1, char c2, boolean ignoreCase) {
        if (c1 == c2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char likeChar1 = Character.toUpperCase(c1);
        char likeChar2 = Character.toUpperCase(c2);
        // For 'a' and 'A' the upper-case forms are both 'A', so there is no mismatch and the
        // method returns true.
        boolean mismatch = likeChar1 != likeChar2 && Character.toLowerCase(likeChar1) != Character.toLowerCase(likeChar2);
        return !mismatch;
    }

}
