package unnamed;

public class BitValidator {
    // A bit flag is 0 or 1
    public static boolean isValidBit(int value) {
        return value == 0 || value == 1;
    }
}
