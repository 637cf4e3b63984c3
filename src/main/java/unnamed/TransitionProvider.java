/*
 * Abstract transition hooks: subclasses record values, name the properties they track, and start a
 * transition on a scene root from start and end values.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public abstract class TransitionProvider {
    public abstract void captureValues(TransitionValues transitionValues);

    public abstract long startTransition(ViewGroup sceneRoot,
                                         Transition transition,
                                         TransitionValues startValues,
                                         TransitionValues endValues);

    public abstract String[] getTransitionProperties();
}
