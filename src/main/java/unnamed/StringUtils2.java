package unnamed;

public final class StringUtils2 {
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    // Returns the upper-case hex digit of the lowest four bits
    public static char toHexChar(int value) {
        // Only the low four bits count, e.g. 0x2B gives 11, so 'B'.
        int digit = value & 15;
        return (char) (digit < 10 ? digit + 48 : (digit + 65) - 10);
    }
}
