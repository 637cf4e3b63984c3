package unnamed;

public final class DoubleUtils {
    // Joins the two parts into a 53-bit value and scales it down by 2^53.
    public static final double combineToDouble(int hi, int lo) {
        return ((((long) hi) << 27) + lo) / 9.007199254740992E15;
    }
}
