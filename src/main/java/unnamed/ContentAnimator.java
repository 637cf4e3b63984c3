/*
 * Contract for animating a screen's content out and in, chosen by animator type.
 */
package unnamed;

public interface ContentAnimator {

    void animateContentOut(int screenId,final int animatorType);

    void animateContentIn(int screenId,final int animatorType);
}
