/*
 * Interpolates two matrices entry by entry as start + (end - start) * fraction; fraction 0.25 with
 * start 2 and end 6 gives 3. The returned Matrix and scratch arrays are reused, so each call
 * overwrites the previous result.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {
    public final float[] tempStartValues = new float[9];
    public final float[] tempEndValues = new float[9];
    public final Matrix tempMatrix = new Matrix();

    @Override // android.animation.TypeEvaluator
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(this.tempStartValues);
        endValue.getValues(this.tempEndValues);
        for (int i = 0; i < 9; i++) {
            float[] fArr = this.tempEndValues;
            fArr[i] = this.tempStartValues[i] + ((fArr[i] - this.tempStartValues[i]) * fraction);
        }
        this.tempMatrix.setValues(this.tempEndValues);
        return this.tempMatrix;
    }
}
