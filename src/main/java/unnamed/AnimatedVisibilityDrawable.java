/*
 * The drawable keeps a draw fraction between 0 and 1 that a show animator raises and a hide
 * animator lowers over 500 ms, redrawing on each change; a subclass reads it through
 * getDrawFraction when it draws. setVisible goes through changeVisibility with animation, while
 * start and stop make the same change at once by running the animator straight to its end.
 * Registered callbacks hear when a show starts and when a hide ends, and the hide's end is where
 * the drawable becomes invisible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawable whose showing and hiding grow or shrink it over an animation, as the spec's show and hide
 * behaviours ask; getDrawFraction tells a subclass how much of it to draw.
 */
public abstract class AnimatedVisibilityDrawable extends Drawable implements Animatable2Compat {
    /**
     * Length in milliseconds of both the show and the hide animator.
     */
    private static final int GROW_DURATION = 500;

    public final Context context;

    public final BaseProgressIndicatorSpec baseSpec;

    public AnimatorScaleReader scaleProvider;

    public final Paint paint = new Paint();

    /**
     * Both animators are built lazily by initAnimators, so they stay null until the first
     * visibility change; isShowing and isHiding check for that.
     */
    private ValueAnimator showAnimator;

    private ValueAnimator hideAnimator;

    private final List<AnimationCallback> animationCallbacks = new ArrayList<>();

    /**
     * Starts at 0, so with animations enabled the fraction reads 0 until a show has run.
     */
    private float drawFraction;

    /**
     * Stored only; setAlpha leaves the paint's alpha unchanged.
     */
    private int totalAlpha;

    public AnimatedVisibilityDrawable(Context context, BaseProgressIndicatorSpec baseSpec) {
        this.context = context;
        this.baseSpec = baseSpec;
        this.scaleProvider = new AnimatorScaleReader();
        setAlpha(255);
    }

    private void initAnimators() {
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofFloat(0f, 1f);
            showAnimator.setDuration(GROW_DURATION);
            showAnimator.addUpdateListener(animation -> setDrawFraction((float) animation.getAnimatedValue()));
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Iterates over a copy so a callback may register or unregister callbacks
                    // while being told.
                    for (AnimationCallback callback : new ArrayList<>(animationCallbacks)) {
                        callback.onAnimationStart(AnimatedVisibilityDrawable.this);
                    }
                }
            });
        }
        if (hideAnimator == null) {
            hideAnimator = ValueAnimator.ofFloat(1f, 0f);
            hideAnimator.setDuration(GROW_DURATION);
            hideAnimator.addUpdateListener(animation -> setDrawFraction((float) animation.getAnimatedValue()));
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The drawable turns invisible only once it has shrunk away.
                    AnimatedVisibilityDrawable.super.setVisible(false, false);
                    for (AnimationCallback callback : new ArrayList<>(animationCallbacks)) {
                        callback.onAnimationEnd(AnimatedVisibilityDrawable.this);
                    }
                }
            });
        }
    }

    /**
     * 1 when neither showing nor hiding is animated, else the current fraction of the show or hide
     * animation.
     */
    public float getDrawFraction() {
        if (!baseSpec.isShowAnimationEnabled() && !baseSpec.isHideAnimationEnabled()) {
            return 1f;
        }
        return drawFraction;
    }

    /**
     * Redraws only when the value actually changes.
     */
    private void setDrawFraction(float fraction) {
        if (drawFraction != fraction) {
            drawFraction = fraction;
            invalidateSelf();
        }
    }

    public boolean isShowing() {
        return showAnimator != null && showAnimator.isRunning();
    }

    public boolean isHiding() {
        return hideAnimator != null && hideAnimator.isRunning();
    }

    @Override
    public boolean isRunning() {
        return isShowing() || isHiding();
    }

    @Override
    public void start() {
        // start and stop change visibility without animating; only setVisible animates.
        changeVisibility(true, true, false);
    }

    @Override
    public void stop() {
        changeVisibility(false, true, false);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return changeVisibility(visible, restart, true);
    }

    /**
     * Shows or hides the drawable; with animate, through the show or hide animation when the spec
     * enables it, else at once.
     *
     * @return whether the visibility changed
     */
    public boolean changeVisibility(boolean visible, boolean restart, boolean animate) {
        // Hiding a drawable that is already invisible does nothing and builds no animators.
        if (!isVisible() && !visible) {
            return false;
        }
        initAnimators();
        ValueAnimator animatorInAction = visible ? showAnimator : hideAnimator;
        if (!animate) {
            // Jump to the animation's end state.
            if (!animatorInAction.isRunning()) {
                animatorInAction.start();
            }
            // end() runs the final update and the end listener, so the fraction lands on 1 for
            // show or 0 for hide, and a hide has already made the drawable invisible before the
            // next line.
            animatorInAction.end();
            return super.setVisible(visible, false);
        }
        // A request in the same direction while that animation runs is ignored rather than
        // restarted.
        if (animatorInAction.isRunning()) {
            return false;
        }
        // Cancelling also fires the hide's end listener, which briefly makes the drawable
        // invisible, so the setVisible(true) below then reports a change; the cancel must come
        // first.
        if (visible && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        // Hiding keeps the drawable visible until the hide animation ends.
        boolean changed = !visible || super.setVisible(visible, false);
        boolean animationEnabled = visible ? baseSpec.isShowAnimationEnabled() : baseSpec.isHideAnimationEnabled();
        // With the spec's animation off for this direction, starting and at once ending still
        // fires the callbacks and sets the fraction to its end value.
        animatorInAction.start();
        if (!animationEnabled) {
            animatorInAction.end();
        }
        return changed;
    }

    @Override
    public void registerAnimationCallback(AnimationCallback callback) {
        // Adding the same callback twice keeps one entry, so it is told once per event.
        if (!animationCallbacks.contains(callback)) {
            animationCallbacks.add(callback);
        }
    }

    @Override
    public boolean unregisterAnimationCallback(AnimationCallback callback) {
        return animationCallbacks.remove(callback);
    }

    @Override
    public void clearAnimationCallbacks() {
        animationCallbacks.clear();
    }

    @Override
    public void setAlpha(int alpha) {
        totalAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return totalAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
