/*
 * Animates a Rect by moving each edge linearly from start to end. Each offset is truncated toward
 * zero, so a left edge going from 0 to 100 at fraction 0.25 gives 25. When a reusable Rect is
 * supplied, that same object is overwritten and returned on every call, so callers must copy
 * values they keep.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {
    public Rect reusableRect;

    public RectEvaluator() {
    }

    public RectEvaluator(Rect rect) {
        this.reusableRect = rect;
    }

    @Override
    public Rect evaluate(float fraction, Rect rect, Rect rect2) {
        int left = rect.left + ((int) (((float) (rect2.left - rect.left)) * fraction));
        int top = rect.top + ((int) (((float) (rect2.top - rect.top)) * fraction));
        int right = rect.right + ((int) (((float) (rect2.right - rect.right)) * fraction));
        int bottom = rect.bottom + ((int) (((float) (rect2.bottom - rect.bottom)) * fraction));
        Rect rect3 = this.reusableRect;
        if (rect3 == null) {
            return new Rect(left, top, right, bottom);
        }
        rect3.set(left, top, right, bottom);
        return this.reusableRect;
    }
}
