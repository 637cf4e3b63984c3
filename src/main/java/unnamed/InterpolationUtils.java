/*
 * Holds shared interpolator instances and linear interpolation helpers for floats and ints.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class InterpolationUtils {
    public static final TimeInterpolator LINEAR = new LinearInterpolator();
    public static final TimeInterpolator EASE_IN = new AccelerationInterpolator();
    public static final TimeInterpolator EASE_OUT = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator EASE_IN_OUT = new FastOutSlowInInterpolator();
    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

    /**
     * amount is not clamped, so values outside 0..1 extrapolate. For example, lerp(10, 20, 0.25) =
     * 12.5 and lerp(10, 20, 2) = 30.
     */
    public static float lerp(float start, float stop, float amount) {
        return start + (amount * (stop - start));
    }

    public static float lerpInRange(float start, float stop, float rangeStart, float rangeEnd, float value) {
        // Clamps to start below the range and to stop above it, and maps linearly in between. For
        // example, lerpInRange(0, 100, 200, 400, 300) gives 50.
        return value < rangeStart ? start : value > rangeEnd ? stop : lerp(start, stop, (value - rangeStart) / (rangeEnd - rangeStart));
    }

    /**
     * Only the offset is rounded: lerpInt(0, 10, 0.25) = 0 + round(2.5) = 3.
     */
    public static int lerpInt(int start, int stop, float amount) {
        return start + Math.round(amount * (stop - start));
    }
}
