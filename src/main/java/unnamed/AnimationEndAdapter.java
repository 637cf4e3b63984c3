package unnamed;

import android.view.animation.Animation;

/**
 * Animation listener with empty callbacks, for listeners that only act when the animation ends.
 */
public class AnimationEndAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
