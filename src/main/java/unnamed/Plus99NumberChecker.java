/*
 * Checks whether a phone string is "+99" followed by one or more ASCII digits.
 */
package unnamed;

public class Plus99NumberChecker {
    public static boolean isPlus99Number(String phone) {
        // A null phone throws. "+99" alone is false because the length must exceed 3, and "+991a"
        // fails at 'a'.
        int len = phone.length();
        if (len > 3 && phone.startsWith("+99")) {

            for (int i = 3; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (c < '0' || c > '9') {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
