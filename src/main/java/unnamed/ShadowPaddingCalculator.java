package unnamed;

/**
 * The content padding that a card keeps free for its shadow: the shadow size on each side (one and a
 * half times it at top and bottom), plus the part of the corner radius outside the inscribed content
 * when corner overlap is prevented. The same sums as RoundRectDrawable's inset.
 */
public final class ShadowPaddingCalculator {
    // 1 - cos(45 degrees)
    private static final double CORNER_FACTOR = 1 - Math.cos(Math.toRadians(45));

    private ShadowPaddingCalculator() {
    }

    public static float calculateHorizontalPadding(float shadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (shadowSize + CORNER_FACTOR * cornerRadius);
        }
        return shadowSize;
    }

    public static float calculateVerticalPadding(float shadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (shadowSize * 1.5f + CORNER_FACTOR * cornerRadius);
        }
        return shadowSize * 1.5f;
    }
}
