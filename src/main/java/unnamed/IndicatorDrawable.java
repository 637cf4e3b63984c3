/*
 * Draws a Material progress indicator by combining two parts. A drawing delegate owns geometry and
 * paint calls, and an animator track holds the current segment endpoints and colors. The two
 * factories pick the delegate pair for a linear spec or a circular spec. `draw` prepares the
 * canvas, fills the track, and then paints one indicator segment for each color in the track.
 * Visibility changes prepare the animator while it is idle and start it only when the indicator is
 * shown with animation.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class IndicatorDrawable<S extends BaseProgressIndicatorSpec> extends AnimatedVisibilityDrawable {
    /**
     * This delegate is attached back to this drawable by `setDrawingDelegate`. The field is
     * public, but assigning it directly skips that attach step.
     */
    public DrawingDelegate<S> drawingDelegate;
    public AnimatorTrack<ObjectAnimator> animatorDelegate;

    /**
     * Both delegates go through the setters so each one is wired back to this drawable before
     * first use.
     */
    public IndicatorDrawable(Context context, BaseProgressIndicatorSpec baseSpec, DrawingDelegate<S> drawingDelegate, AnimatorTrack<ObjectAnimator> animatorDelegate) {
        super(context, baseSpec);
        this.setDrawingDelegate(drawingDelegate);
        this.setAnimatorDelegate(animatorDelegate);
    }

    public static IndicatorDrawable<LinearProgressIndicatorSpec> createLinearDrawable(Context context, LinearProgressIndicatorSpec spec) {
        // The animator choice depends only on spec.indeterminateAnimationType. A value of 0 picks
        // LinearIndeterminateAnimator, and any other value picks LinearAlternateAnimator.
        return new IndicatorDrawable<>(context, spec, new LinearDeterminateDrawingDelegate(spec), spec.indeterminateAnimationType == 0 ? new LinearIndeterminateAnimator(spec) : new LinearAlternateAnimator(context, spec));
    }

    public static IndicatorDrawable<CircularProgressIndicatorSpec> createCircularDrawable(Context context, CircularProgressIndicatorSpec spec) {
        return new IndicatorDrawable<>(context, spec, new CircularIndicatorDelegate(spec), new CircularIndicatorAnimator(spec));
    }

    @Override
    public void draw(Canvas canvas) {
        // The rect is filled by `getClipBounds` and is used only to detect an empty clip.
        Rect rect = new Rect();
        // A drawable with empty bounds, or one that is not visible, draws nothing.
        if (this.getBounds().isEmpty() || !this.isVisible()) {
            return;
        }

        // `getClipBounds` returns false when the clip region is empty, so there is nothing to
        // paint.
        if (!canvas.getClipBounds(rect)) {
            return;
        }

        // The save is paired with the restore below, so transforms applied in `prepareCanvas` do
        // not leak to the caller's canvas.
        canvas.save();
        drawingDelegate.prepareCanvas(canvas, this.getDrawFraction());
        drawingDelegate.fillTrack(canvas, this.paint);

        // each segment uses two points and one color
        for (int i = 0; i < animatorDelegate.colors.length; ++i) {
            // Segment i reads `points[2i]` and `points[2i+1]`. For example, i = 1 uses `points[2]`
            // and `points[3]`. The `points` array must therefore hold at least twice as many
            // entries as `colors`.
            drawingDelegate.fillIndicator(canvas, this.paint, animatorDelegate.points[i * 2], animatorDelegate.points[i * 2 + 1], animatorDelegate.colors[i]);
        }

        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        // Intrinsic size comes entirely from the drawing delegate's preferred dimensions.
        return drawingDelegate.getPreferredWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawingDelegate.getPreferredHeight();
    }

    @Override
    public boolean changeVisibility(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.changeVisibility(visible, restart, animate);
        // The animator is prepared only while this drawable is not running, so an animation
        // already in progress is not reset.
        if (!this.isRunning()) {
            animatorDelegate.prepare();
        }

        ContentResolver contentResolver = context.getContentResolver();
        scaleProvider.getAnimatorDurationScale(contentResolver);
        // Hiding, or showing without animation, never starts the animator; only a visible and
        // animated change does.
        if (visible && animate) {
            animatorDelegate.start();
        }

        return changed;
    }

    public DrawingDelegate<S> getDrawingDelegate() {
        return this.drawingDelegate;
    }

    /**
     * Replacing the delegate also attaches the new one, so it draws against this drawable.
     */
    public void setDrawingDelegate(DrawingDelegate<S> drawingDelegate) {
        this.drawingDelegate = drawingDelegate;
        drawingDelegate.attach(this);
    }

    public AnimatorTrack<ObjectAnimator> getAnimatorDelegate() {
        return this.animatorDelegate;
    }

    /**
     * Registering this drawable as observer lets the animator track report updates back to it.
     */
    public void setAnimatorDelegate(AnimatorTrack<ObjectAnimator> animatorDelegate) {
        this.animatorDelegate = animatorDelegate;
        animatorDelegate.setObserver(this);
    }
}
