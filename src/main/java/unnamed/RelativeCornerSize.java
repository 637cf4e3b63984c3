package unnamed;

import android.graphics.RectF;

/**
 * A corner size that is a fraction of the shape's height: 0.5 makes the corners fully round.
 */
public final class RelativeCornerSize implements ScaleCalculator {
    public final float percent;

    public RelativeCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public float computeScale(RectF bounds) {
        return percent * bounds.height();
    }
}
