/*
 * Runs a group of ViewPropertyAnimatorCompat animations together, pushing a shared duration,
 * interpolator and listener onto each one at start. One internal adapter turns the per-animator
 * callbacks into a single start event and a single end event for the whole group. While started is
 * true, the setters and addAnimator are ignored; the flag clears on cancel, on reset, or when the
 * adapter sees every animator end. playAfter chains two animators through a start delay.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.ArrayList;

public class ViewPropertyAnimatorCompatSet {
    public final ArrayList<ViewPropertyAnimatorCompat> animators;
    public final ViewPropertyAnimatorListenerAdapter listenerAdapter;
    public ViewPropertyAnimatorListener listener;
    public boolean started;
    /**
     * -1 means no shared duration, so each animator keeps its own.
     */
    public long duration = -1;
    public Interpolator interpolator;

    public ViewPropertyAnimatorCompatSet() {
        ArrayList<ViewPropertyAnimatorCompat> arrayList = new ArrayList<>();
        this.animators = arrayList;
        ViewPropertyAnimatorListenerAdapter adapter = new ViewPropertyAnimatorListenerAdapter() {
            private int animationCount;
            private boolean started = false;

            @Override
            public void onAnimationStart(View animator) {
                // Only the first animator to start fires the group's start event, with a null
                // view.
                if (!this.started) {
                    this.started = true;
                    if (ViewPropertyAnimatorCompatSet.this.listener != null) {
                        ViewPropertyAnimatorCompatSet.this.listener.onAnimationStart(null);
                    }
                }
            }

            @Override
            public void onAnimationEnd(View animator) {
                this.animationCount++;
                // The group end fires when the end count reaches the animator count; e.g. with
                // three animators it fires on the third end, then the counters and started reset
                // so the set can run again.
                if (this.animationCount == ViewPropertyAnimatorCompatSet.this.animators.size()) {
                    if (ViewPropertyAnimatorCompatSet.this.listener != null) {
                        ViewPropertyAnimatorCompatSet.this.listener.onAnimationEnd(null);
                    }
                    resetState();
                }
            }

            public void resetState() {
                this.animationCount = 0;
                this.started = false;
                ViewPropertyAnimatorCompatSet.this.reset();
            }
        };
        this.listenerAdapter = adapter;
    }

    public ViewPropertyAnimatorCompatSet setDuration(long duration2) {
        if (!this.started) {
            this.duration = duration2;
        }
        return this;
    }

    public ViewPropertyAnimatorCompatSet setInterpolator(Interpolator interpolator2) {
        if (!this.started) {
            this.interpolator = interpolator2;
        }
        return this;
    }

    public ViewPropertyAnimatorCompatSet setListener(ViewPropertyAnimatorListener listener) {
        if (!this.started) {
            this.listener = listener;
        }
        return this;
    }

    public ViewPropertyAnimatorCompatSet addAnimator(ViewPropertyAnimatorCompat animator) {
        if (!this.started) {
            this.animators.add(animator);
        }
        return this;
    }

    // The second animator starts once the first one's duration has elapsed.
    public ViewPropertyAnimatorCompatSet playAfter(ViewPropertyAnimatorCompat first, ViewPropertyAnimatorCompat then) {
        // Unlike addAnimator, this adds even while started.
        this.animators.add(first);
        // The delay is read now, so a shared duration applied later by start() leaves it
        // unchanged; e.g. a 300 ms first animator delays the second by 300 ms.
        then.setStartDelay(first.getDuration());
        this.animators.add(then);
        return this;
    }

    public void reset() {
        this.started = false;
    }

    public void start() {
        if (this.started) {
            return;
        }
        for (ViewPropertyAnimatorCompat animator : this.animators) {
            if (this.duration >= 0) {
                animator.setDuration(this.duration);
            }
            if (this.interpolator != null) {
                animator.setInterpolator(this.interpolator);
            }
            // The adapter is attached only when a listener is set, so without one started is
            // cleared only by cancel or reset, not when the animations finish.
            if (this.listener != null) {
                animator.setListener(this.listenerAdapter);
            }
            animator.start();
        }
        this.started = true;
    }

    /**
     * Does nothing unless started; afterwards the setters work again.
     */
    public void cancel() {
        if (!this.started) {
            return;
        }
        for (ViewPropertyAnimatorCompat animator : this.animators) {
            animator.cancel();
        }
        this.started = false;
    }
}
