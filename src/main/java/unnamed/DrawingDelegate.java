package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

/**
 * Base of the progress indicator's painters: prepareCanvas sets up the canvas for one frame, then
 * fillTrack and fillIndicator draw on it.
 */
public abstract class DrawingDelegate<S extends BaseProgressIndicatorSpec> {
    public S spec;

    public AnimatedVisibilityDrawable drawable;

    public DrawingDelegate(S spec) {
        this.spec = spec;
    }

    public abstract int getPreferredWidth();

    public abstract int getPreferredHeight();

    public abstract void prepareCanvas(@NonNull Canvas canvas, float trackThicknessFraction);

    public abstract void fillIndicator(
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            float startFraction,
            float endFraction,
            @ColorInt int color);

    public abstract void fillTrack(@NonNull Canvas canvas, @NonNull Paint paint);

    /**
     * Links this painter to the drawable whose showing and hiding state and alpha it reads.
     */
    public void attach(@NonNull AnimatedVisibilityDrawable drawable) {
        this.drawable = drawable;
    }
}
