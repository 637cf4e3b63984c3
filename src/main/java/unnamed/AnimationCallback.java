/*
 * Callback for redraw requests and for an animation's start and end.
 */
package unnamed;

public interface AnimationCallback {

    void invalidate();

    void onStart();

    void onEnd();

}
