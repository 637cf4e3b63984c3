/*
 * Supplies an AnimatorHolder through a single getter.
 */
package unnamed;

public interface AnimatorProvider {
    AnimatorHolder getAnimator();
}
