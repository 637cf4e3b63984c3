package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;

/**
 * Subclasses record values into snapshots, then run a transition from a start snapshot to an end
 * snapshot.
 */
public abstract class TransitionProvider {
    public abstract void captureValues(TransitionSnapshot transitionValues);

    public abstract long startTransition(ViewGroup sceneRoot,
                                         Transition transition,
                                         TransitionSnapshot startValues,
                                         TransitionSnapshot endValues);

    public abstract String[] getTransitionProperties();
}
