/*
 * Int range helpers for stepping, half-open ranges, clamping and descending progressions.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public class RangesKt extends RangesBase {
    /**
     * Keeps first and last and takes the step's sign from the original, so 10 downTo 1 with step 3
     * becomes fromClosedRange(10, 1, -3), which gives 10, 7, 4, 1.
     */
    public static final IntProgression stepBy(IntProgression intProgression, int step) {
        Intrinsics.checkNotNullParameter(intProgression, "<this>");
        RangesBase.checkStep(step > 0, step);
        return IntProgression.Companion.fromClosedRange(intProgression.getFirst(), intProgression.getLast(),
            intProgression.getStep() > 0 ? step : -step);
    }

    public static final IntRange until(int from, int to) {
        // Half-open, so until(0, 3) is 0..2. A to of Integer.MIN_VALUE returns the empty range
        // because to - 1 would wrap to MAX_VALUE.
        return to <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange(from, to - 1);
    }

    public static final int coerceAtLeast(int i, int minimumValue) {
        return i < minimumValue ? minimumValue : i;
    }

    public static final int coerceAtMost(int i, int maximumValue) {
        return i > maximumValue ? maximumValue : i;
    }

    /**
     * Throws when the bounds are inverted; coerceIn(15, 0, 10) gives 10.
     */
    public static final int coerceIn(int i, int minimumValue, int maximumValue) {
        if (minimumValue <= maximumValue) {
            return i < minimumValue ? minimumValue : i > maximumValue ? maximumValue : i;
        }
        throw new IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum "
                + minimumValue + ".");
    }

    /**
     * Counts down by one from from to to, both inclusive.
     */
    public static final IntProgression downTo(int from, int to) {
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }
}
