/*
 * Abstract Android Interpolator whose subclasses must also report a current progress value.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * 基础插值器
 *
 */
public abstract class BaseInterpolator implements Interpolator {
    public abstract float getProgress();
}
