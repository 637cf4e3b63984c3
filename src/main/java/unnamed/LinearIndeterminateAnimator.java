/*
 * Drives an indeterminate linear progress track from one repeating ObjectAnimator. Each animator
 * frame sets the fraction, which recomputes the inherited segment points, rotates the inherited
 * colors once per cycle, and invalidates the observer. The repeat listener advances segmentIndex
 * through spec.indicatorColors and raises needsReset. updateColors then shifts that color in at
 * the first frame where points[3] is below 1.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Property;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

public final class LinearIndeterminateAnimator extends AnimatorTrack<ObjectAnimator> {
    /**
     * Lets ObjectAnimator call setFraction directly through this Property instead of looking up a
     * setter by name.
     */
    public static final Property<LinearIndeterminateAnimator, Float> FRACTION_PROPERTY = new Property<LinearIndeterminateAnimator, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(LinearIndeterminateAnimator object) {
            return readFraction(object);
        }

        @Override
        public void set(LinearIndeterminateAnimator object, Float value) {
            object.setFraction(value);
        }
    };

    public final LinearProgressIndicatorSpec spec;
    public AccelerationInterpolator interpolator;

    public boolean needsReset;

    /**
     * Index into spec.indicatorColors of the next color to shift in; it wraps to 0 after the last
     * one.
     */
    public int segmentIndex = 1;
    public ObjectAnimator animator;

    public float fraction;

    public LinearIndeterminateAnimator(LinearProgressIndicatorSpec spec) {
        super(3);
        this.spec = spec;
        this.interpolator = new AccelerationInterpolator();
    }

    @Override
    public void prepare() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void start() {
        // Only resets the colors; the animator is created and started by stop().
        resetState();
    }

    @Override
    public void stop() {
        // The animator is created once and reused; each call resets state and starts it again.
        initAnimator();
        resetState();
        this.animator.start();
    }

    @Override
    public void pause() {

    }

    public final void initAnimator() {
        if (this.animator == null) {
            this.animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0f, 1f);
            // One 333 ms pass from 0 to 1, repeated forever; a null interpolator makes the
            // progress linear.
            this.animator.setDuration(333L);
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    // With three colors, segmentIndex goes 1, 2, 0, 1, and so on, once per repeat.
                    setSegmentIndex(LinearIndeterminateAnimator.this, (getSegmentIndex(LinearIndeterminateAnimator.this) + 1) % getSpec(LinearIndeterminateAnimator.this).indicatorColors.length);
                    setNeedsReset(LinearIndeterminateAnimator.this, true);
                }
            });
        }
    }

    public final void updateColors() {
        // Shift the colors once per cycle, while the last segment has not reached the end.
        if (needsReset && points[3] < 1.0f) {
            colors[2] = colors[1];
            this.colors[1] = this.colors[0];
            this.colors[0] = ColorHelper.multiplyAlpha(spec.indicatorColors[segmentIndex], observer.getAlpha());
            needsReset = false;
        }
    }

    @Override
    public void applyFrame(AnimationCallback ctx) {

    }

    public void resetState() {
        needsReset = true;
        segmentIndex = 1;
        // Every color becomes the first indicator color. With segmentIndex 1 and needsReset set,
        // the first frame turns colors from c0, c0, c0 into c1, c0, c0.
        Arrays.fill(colors, ColorHelper.multiplyAlpha(spec.indicatorColors[0], observer.getAlpha()));
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
        // The fraction maps back to elapsed milliseconds in the 333 ms pass: 0.5 gives 166.
        updateSegments((int) (fraction * 333.0f));
        updateColors();
        observer.invalidateSelf();
    }

    public final void updateSegments(int time) {
        // Outer ends stay at 0 and 1. Each inner pair of entries gets one interpolated value, and
        // the second pair's input is offset by 0.49925038.
        points[0] = 0.0f;

        float fraction = getFraction(time, 0, 667);
        points[2] = interpolator.getInterpolation(fraction);
        points[1] = points[2];
        float fraction2 = fraction + 0.49925038f;
        points[4] = interpolator.getInterpolation(fraction2);
        points[3] = points[4];
        points[5] = 1.0f;
    }

    private static int setSegmentIndex(LinearIndeterminateAnimator object, int index) {
        return object.segmentIndex = index;
    }

    private static LinearProgressIndicatorSpec getSpec(LinearIndeterminateAnimator track) {
        return track.spec;
    }

    private static boolean setNeedsReset(LinearIndeterminateAnimator track, boolean needsReset) {
        return track.needsReset = needsReset;
    }

    private static int getSegmentIndex(LinearIndeterminateAnimator object) {
        return object.segmentIndex;
    }


    public final float getFraction() {
        return fraction;
    }

    private static float readFraction(LinearIndeterminateAnimator object) {
        return object.getFraction();
    }
}
