/*
 * Interpolates float arrays element by element for Android property animations, optionally writing
 * into one reused array.
 */
package unnamed;

import android.animation.TypeEvaluator;

/**
* 浮点数组估值器
*/
public class FloatArrayEvaluator implements TypeEvaluator<float[]> {

    public float[] values;

    public FloatArrayEvaluator(float[] values) {
        this.values = values;
    }

    @Override
    public float[] evaluate(float fraction, float[] startValue, float[] endValue) {
        // A supplied array is returned on every call, so earlier results change with it. With
        // none, a new array sized to the start value is made.
        float[] result = values;

        if (result == null) {
            result = new float[startValue.length];
        }

        for (int i = 0; i < result.length; i++) {
            // Example: fraction 0.25 between 2 and 10 gives 2 + 0.25 × 8 = 4.
            result[i] = startValue[i] + fraction * (endValue[i] - startValue[i]);
        }

        return result;
    }
}
