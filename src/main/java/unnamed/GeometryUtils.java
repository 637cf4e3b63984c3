package unnamed;

public final class GeometryUtils {
    private GeometryUtils() {
    }

    /**
     * Computes the distance between two points on the x-y plane.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        // Math.hypot avoids overflow in squaring the differences; for example, (0,0) to (3,4)
        // gives 5.
        return (float) Math.hypot(x, y);
    }

    /**
     * Returns whether the sum of the first and third values is at least the second.
     */
    public static boolean isSumAtLeast(float num1, float reference, float num2) {
        return num1 + num2 >= reference;
    }

    /**
     * Linearly interpolates between the given numbers where {@code percent} is in domain [0,1].
     */
    public static float lerp(float a, float b, float percent) {
        // Percent is not clamped, so values outside [0,1] extrapolate; for example, lerp(0, 10,
        // 1.5) is 15.
        return (1.0F - percent) * a + percent * b;
    }

    /**
     * Returns the maximum of four values.
     */
    public static float maxOfFour(float num1, float num2, float num3, float num4) {
        float max = num1;
        // num1 is kept only when it is strictly greater than all the others; on a tie, a later
        // argument of equal value is returned.
        if (!(num1 > num2 && num1 > num3 && num1 > num4)) {
            if (num2 > num3 && num2 > num4) {
                max = num2;
            } else if (num3 > num4) {
                max = num3;
            } else {
                max = num4;
            }
        }
        return max;
    }

    /**
     * Computes the distance from the given position to the given rect corner that is farthest from
     * the given position.
     */
    public static float maxCornerDistance(
            float posX, float posY, float rectLeft, float rectTop, float rectRight, float rectBottom) {
        float topLeftDistance = distance(posX, posY, rectLeft, rectTop);
        float topRightDistance = distance(posX, posY, rectRight, rectTop);
        float bottomRightDistance = distance(posX, posY, rectRight, rectBottom);
        float bottomLeftDistance = distance(posX, posY, rectLeft, rectBottom);
        // Gives the radius, centred on the position, that reaches every corner of the rect.
        return maxOfFour(topLeftDistance, topRightDistance, bottomRightDistance, bottomLeftDistance);
    }
}
