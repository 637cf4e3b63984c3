package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {
    /**
     * When set, evaluate mutates and returns this same Rect, so callers must not keep earlier
     * results.
     */
    public Rect reusableRect;

    public RectEvaluator() {
    }

    public RectEvaluator(Rect rect) {
        this.reusableRect = rect;
    }

    @Override
    public Rect evaluate(float f, Rect rect, Rect rect2) {
        // Linear interpolation truncated toward zero: left 0 to 10 at fraction 0.25 gives 2.
        int i = rect.left + ((int) (((float) (rect2.left - rect.left)) * f));
        int i2 = rect.top + ((int) (((float) (rect2.top - rect.top)) * f));
        int i3 = rect.right + ((int) (((float) (rect2.right - rect.right)) * f));
        int i4 = rect.bottom + ((int) (((float) (rect2.bottom - rect.bottom)) * f));
        Rect rect3 = this.reusableRect;
        if (rect3 == null) {
            return new Rect(i, i2, i3, i4);
        }
        rect3.set(i, i2, i3, i4);
        return this.reusableRect;
    }
}
