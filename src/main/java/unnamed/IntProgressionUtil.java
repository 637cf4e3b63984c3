/*
 * Computes the last element a stepped int progression actually reaches, using non-negative
 * remainders so that negative operands work.
 */
package unnamed;

public final class IntProgressionUtil {
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            // Example: start 0, end 10, step 3 gives differenceModulo = mod(1 - 0, 3) = 1, so the
            // result is 9 (0, 3, 6, 9).
            return start >= end ? end : end - differenceModulo(end, start, step);
        } else if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    public static final int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    // Non-negative remainder
    public static final int mod(int a, int b) {
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }
}
