/*
 * Plays a list of animators together and prepends a do-nothing ValueAnimator that lasts as long as
 * the largest start delay plus duration, so the set's length covers every item. The caller's list
 * gains that padding at index 0, so the list must be mutable.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

public class AnimatorUtils {
    public static void playTogetherWithPadding(AnimatorSet set, List<Animator> items) {
        long maxDuration = 0;
        int len = items.size();
        for (int i = 0; i < len; i++) {
            Animator item = items.get(i);
            maxDuration = Math.max(maxDuration, item.getStartDelay() + item.getDuration());
        }
        Animator padding = ValueAnimator.ofInt(0, 0);
        padding.setDuration(maxDuration);
        items.add(0, padding);
        set.playTogether(items);
    }
}
