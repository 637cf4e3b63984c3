package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.Interpolator;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;
import androidx.vectordrawable.graphics.drawable.AnimationUtilsCompat;

import com.google.android.material.R;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

/**
 * The disjoint indeterminate animation of the linear indicator: two separate segments cross the
 * track in each 1,800 ms cycle, their ends moved by material's four line interpolators, and each
 * cycle takes the next indicator color. Same method roles as LinearIndeterminateAnimator: prepare
 * cancels, start resets, stop runs the loop.
 */
public final class LinearAlternateAnimator extends AnimatorTrack<ObjectAnimator> {
    private static final int TOTAL_DURATION_MS = 1800;
    private static final int[] DURATION_TO_MOVE_SEGMENT_ENDS_MS = {533, 567, 850, 750};
    private static final int[] DELAY_TO_MOVE_SEGMENT_ENDS_MS = {1267, 1000, 333, 0};

    public static final Property<LinearAlternateAnimator, Float> FRACTION_PROPERTY = new Property<LinearAlternateAnimator, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(LinearAlternateAnimator object) {
            return object.fraction;
        }

        @Override
        public void set(LinearAlternateAnimator object, Float value) {
            object.setFraction(value);
        }
    };

    public final LinearProgressIndicatorSpec spec;
    public final Interpolator[] interpolators;
    public ObjectAnimator animator;
    public AnimationCallback completeCallback;
    public boolean completeRequested;
    public boolean colorsDirty;
    public int colorIndex = 0;
    public float fraction;

    public LinearAlternateAnimator(Context context, LinearProgressIndicatorSpec spec) {
        // Two segments: points 0 to 3 are their ends, colors 0 and 1 their colors.
        super(2);
        this.spec = spec;
        this.interpolators = new Interpolator[]{
            AnimationUtilsCompat.loadInterpolator(context, R.animator.linear_indeterminate_line1_head_interpolator),
            AnimationUtilsCompat.loadInterpolator(context, R.animator.linear_indeterminate_line1_tail_interpolator),
            AnimationUtilsCompat.loadInterpolator(context, R.animator.linear_indeterminate_line2_head_interpolator),
            AnimationUtilsCompat.loadInterpolator(context, R.animator.linear_indeterminate_line2_tail_interpolator)};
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
     * Creates the animator if needed, resets the colors, then starts the endless cycle.
     */
    @Override
    public void stop() {
        initAnimator();
        resetState();
        this.animator.start();
    }

    /**
     * Lets the running cycle finish and then ends; a drawable that is not visible cancels at once.
     */
    @Override
    public void pause() {
        if (observer.isVisible()) {
            completeRequested = true;
            this.animator.setRepeatCount(0);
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

    public final void initAnimator() {
        if (this.animator == null) {
            this.animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0f, 1f);
            this.animator.setDuration(TOTAL_DURATION_MS);
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    colorIndex = (colorIndex + 1) % spec.indicatorColors.length;
                    colorsDirty = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After a requested finish the loop is endless again for the next start.
                    if (completeRequested) {
                        animator.setRepeatCount(-1);
                        if (completeCallback != null) {
                            completeCallback.onAnimationEnd(observer);
                        }
                        completeRequested = false;
                    }
                }
            });
        }
    }

    public void resetState() {
        colorIndex = 0;
        Arrays.fill(colors, ColorHelper.multiplyAlpha(spec.indicatorColors[0], observer.getAlpha()));
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
        updateSegments((int) (fraction * TOTAL_DURATION_MS));
        updateColors();
        observer.invalidateSelf();
    }

    /**
     * Each segment end moves across the track in its own window of the cycle.
     */
    public final void updateSegments(int time) {
        for (int i = 0; i < points.length; i++) {
            float end = getFraction(time, DELAY_TO_MOVE_SEGMENT_ENDS_MS[i], DURATION_TO_MOVE_SEGMENT_ENDS_MS[i]);
            points[i] = Math.max(0f, Math.min(1f, interpolators[i].getInterpolation(end)));
        }
    }

    /**
     * Both segments take the new cycle's color once it starts.
     */
    public final void updateColors() {
        if (colorsDirty) {
            Arrays.fill(colors, ColorHelper.multiplyAlpha(spec.indicatorColors[colorIndex], observer.getAlpha()));
            colorsDirty = false;
        }
    }
}
