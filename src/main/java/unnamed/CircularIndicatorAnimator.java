package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.util.Property;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

/**
 * The indeterminate animation of the circular indicator: one segment whose head and tail grow and
 * shrink four times per 5,400 ms cycle while the whole arc turns, fading to the next indicator
 * color in each quarter. Same method roles as LinearIndeterminateAnimator: prepare cancels, start
 * resets, stop runs the loop.
 */
public final class CircularIndicatorAnimator extends AnimatorTrack<ObjectAnimator> {
    private static final int TOTAL_CYCLE_DURATION_MS = 5400;
    private static final int DURATION_TO_EXPAND_MS = 667;
    private static final int DURATION_TO_COLLAPSE_MS = 667;
    private static final int[] DELAY_TO_EXPAND_MS = {0, 1350, 2700, 4050};
    private static final int[] DELAY_TO_COLLAPSE_MS = {667, 2017, 3367, 4717};
    private static final int[] DELAY_TO_FADE_IN_MS = {1000, 2350, 3700, 5050};
    private static final int DURATION_TO_FADE_IN_MS = 333;
    private static final int DURATION_TO_COMPLETE_END_MS = 333;
    private static final int TAIL_DEGREES_OFFSET = -20;
    private static final int EXTRA_DEGREES_PER_CYCLE = 250;
    private static final int CONSTANT_ROTATION_DEGREES = 1520;

    public static final Property<CircularIndicatorAnimator, Float> FRACTION_PROPERTY = new Property<CircularIndicatorAnimator, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(CircularIndicatorAnimator object) {
            return object.fraction;
        }

        @Override
        public void set(CircularIndicatorAnimator object, Float value) {
            object.setFraction(value);
        }
    };

    public static final Property<CircularIndicatorAnimator, Float> COMPLETE_END_PROPERTY = new Property<CircularIndicatorAnimator, Float>(Float.class, "completeEndFraction") {
        @Override
        public Float get(CircularIndicatorAnimator object) {
            return object.completeEndFraction;
        }

        @Override
        public void set(CircularIndicatorAnimator object, Float value) {
            object.completeEndFraction = value;
        }
    };

    public final CircularProgressIndicatorSpec spec;
    public final TimeInterpolator interpolator;
    public ObjectAnimator animator;
    public ObjectAnimator completeEndAnimator;
    public AnimationCallback completeCallback;

    /**
     * Index of the color the first quarter of the next cycle starts from.
     */
    public int colorIndexOffset = 0;
    public float fraction;
    public float completeEndFraction;

    public CircularIndicatorAnimator(CircularProgressIndicatorSpec spec) {
        // One segment: points 0 and 1 are its tail and head, colors 0 its color.
        super(1);
        this.spec = spec;
        this.interpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
    }

    @Override
    public void prepare() {
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    @Override
    public void start() {
        resetState();
    }

    /**
     * Creates the animators if needed, resets the state, then starts the endless cycle.
     */
    @Override
    public void stop() {
        initAnimators();
        resetState();
        this.animator.start();
    }

    /**
     * Lets the running cycle close the segment (the tail catches up with the head) and then
     * cancels; a drawable that is not visible cancels at once.
     */
    @Override
    public void pause() {
        if (this.completeEndAnimator == null || this.completeEndAnimator.isRunning()) {
            return;
        }
        if (observer.isVisible()) {
            this.completeEndAnimator.start();
        } else {
            prepare();
        }
    }

    @Override
    public void applyFrame(AnimationCallback callback) {
        this.completeCallback = callback;
    }

    @Override
    public void cancel() {
        this.completeCallback = null;
    }

    public final void initAnimators() {
        if (this.animator == null) {
            this.animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0f, 1f);
            this.animator.setDuration(TOTAL_CYCLE_DURATION_MS);
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    // Each cycle used four colors, so the next one starts four further on.
                    colorIndexOffset = (colorIndexOffset + DELAY_TO_EXPAND_MS.length) % spec.indicatorColors.length;
                }
            });
        }
        if (this.completeEndAnimator == null) {
            this.completeEndAnimator = ObjectAnimator.ofFloat(this, COMPLETE_END_PROPERTY, 0f, 1f);
            this.completeEndAnimator.setDuration(DURATION_TO_COMPLETE_END_MS);
            this.completeEndAnimator.setInterpolator(interpolator);
            this.completeEndAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    prepare();
                    if (completeCallback != null) {
                        completeCallback.onAnimationEnd(observer);
                    }
                }
            });
        }
    }

    public void resetState() {
        colorIndexOffset = 0;
        colors[0] = ColorHelper.multiplyAlpha(spec.indicatorColors[0], observer.getAlpha());
        completeEndFraction = 0f;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
        int time = (int) (fraction * TOTAL_CYCLE_DURATION_MS);
        updateSegment(time);
        updateColor(time);
        observer.invalidateSelf();
    }

    /**
     * Points are fractions of the full circle: the constant turn plus 250 degrees per quarter for
     * the head while it expands and for the tail while it collapses.
     */
    public final void updateSegment(int time) {
        float tail = fraction * CONSTANT_ROTATION_DEGREES + TAIL_DEGREES_OFFSET;
        float head = fraction * CONSTANT_ROTATION_DEGREES;
        for (int i = 0; i < DELAY_TO_EXPAND_MS.length; i++) {
            float expand = getFraction(time, DELAY_TO_EXPAND_MS[i], DURATION_TO_EXPAND_MS);
            head += interpolator.getInterpolation(clamp(expand)) * EXTRA_DEGREES_PER_CYCLE;
            float collapse = getFraction(time, DELAY_TO_COLLAPSE_MS[i], DURATION_TO_COLLAPSE_MS);
            tail += interpolator.getInterpolation(clamp(collapse)) * EXTRA_DEGREES_PER_CYCLE;
        }
        // While the cycle completes, the tail closes on the head.
        tail += (head - tail) * completeEndFraction;
        points[0] = tail / 360f;
        points[1] = head / 360f;
    }

    /**
     * In each quarter's fade window the color moves from the quarter's color to the next one.
     */
    public final void updateColor(int time) {
        for (int i = 0; i < DELAY_TO_FADE_IN_MS.length; i++) {
            float timeFraction = getFraction(time, DELAY_TO_FADE_IN_MS[i], DURATION_TO_FADE_IN_MS);
            if (timeFraction >= 0f && timeFraction <= 1f) {
                int count = spec.indicatorColors.length;
                int startIndex = (i + colorIndexOffset) % count;
                int endIndex = (startIndex + 1) % count;
                int startColor = ColorHelper.multiplyAlpha(spec.indicatorColors[startIndex], observer.getAlpha());
                int endColor = ColorHelper.multiplyAlpha(spec.indicatorColors[endIndex], observer.getAlpha());
                colors[0] = ArgbEvaluatorCompat.getInstance().evaluate(interpolator.getInterpolation(timeFraction), startColor, endColor);
                break;
            }
        }
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
