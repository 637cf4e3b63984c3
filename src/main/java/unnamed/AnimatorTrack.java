/*
 * Base for an animation track over an Animator subtype: subclasses implement the lifecycle steps
 * and applyFrame, and share point and color buffers with an optional IndicatorDrawable observer.
 */
package unnamed;

import android.animation.Animator;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

/**
 * anim track.
 *
 */
public abstract class AnimatorTrack<T extends Animator>{

    public final float[] points;
    public final int[] colors;
    public IndicatorDrawable observer;
    /**
     * Two floats and one color are stored per entry, so M = 3 gives 6 points and 3 colors.
     */
    public AnimatorTrack(int M) {
        this.points = new float[M<<1];
        this.colors = new int[M];
    }
    public abstract void prepare();
    public void setObserver(IndicatorDrawable observer) {
        this.observer = observer;
    }
    public abstract void start();
    public abstract void applyFrame(AnimationCallback context);
    public abstract void pause();
    public abstract void stop();
    public abstract void cancel();
    /**
     * The offset from start is divided by end, so current 50, start 10, end 100 gives 0.4; end 0
     * gives infinity or NaN.
     */
    public float getFraction(int current, int start, int end) {
        return (float) (current - start) / end;
    }
}
