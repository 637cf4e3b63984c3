/*
 * Static wrapper that turns on ObjectAnimator auto-cancel, so starting this animator cancels
 * others running on the same target and properties.
 */
package unnamed;

import android.animation.ObjectAnimator;

public class ObjectAnimatorCompat {
    private ObjectAnimatorCompat() {
    }

    public static void setAutoCancel(ObjectAnimator animator, boolean cancel) {
        animator.setAutoCancel(cancel);
    }
}
