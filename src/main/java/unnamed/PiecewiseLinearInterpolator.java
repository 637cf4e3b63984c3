/*
 * Maps animation progress onto a table of evenly spaced sample values, blending linearly between
 * the two samples on either side of the input. The table needs at least two entries, since step is
 * 1 divided by the number of gaps between them.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * A Piecewise Linear Interpolator
 */
public abstract class PiecewiseLinearInterpolator implements Interpolator {

    public final float[] values;

    public final float step;

    public PiecewiseLinearInterpolator(float[] values) {
        this.values = values;
        step = 1.0F / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0F) {
            return 1.0F;
        }
        if (input <= 0.0F) {
            return 0.0F;
        }

        // For 5 values (step 0.25) and an input of 0.6, the position is (int)2.4 = 2 and the
        // weight is (0.6−0.5)/0.25 = 0.4. The result is values[2] + 0.4·(values[3]−values[2]). The
        // min clamp keeps position+1 inside the array.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);

        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;
        return values[position] + weight * (values[position + 1] - values[position]);
    }

}
