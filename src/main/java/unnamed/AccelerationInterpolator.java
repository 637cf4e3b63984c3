package unnamed;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

/**
 * The accelerating (fast-out, linear-in) curve of the material motion set, under the name its
 * callers use.
 */
public class AccelerationInterpolator extends FastOutLinearInInterpolator {
}
