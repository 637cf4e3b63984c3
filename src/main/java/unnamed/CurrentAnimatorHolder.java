/*
 * Keeps one current Animator: setting a new one cancels the previous first, while clearAnimator
 * only drops the reference without cancelling it.
 */
package unnamed;

import android.animation.Animator;

public class CurrentAnimatorHolder {
    public Animator animator;

    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void setAnimator(Animator animator) {
        cancelAnimator();
        this.animator = animator;
    }

    public void clearAnimator() {
        this.animator = null;
    }
}
