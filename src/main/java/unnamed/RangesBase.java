package unnamed;

/**
 * The checks RangesKt's range functions share.
 */
public class RangesBase {
    /**
     * Throws unless isPositive holds, naming the step that failed.
     */
    public static final void checkStep(boolean isPositive, Number step) {
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
    }
}
