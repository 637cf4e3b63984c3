package unnamed;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class holds information about a View and its transition values.
 */
public class ViewTransitionValues {
    /**
     * Collection of values, intended for use by Transition subclasses.
     */
    public final Map<String, Object> values = new HashMap<>();

    /**
     * View that these values are associated with.
     */
    public View view;

    /**
     * Transitions associated with these values.
     */
    public final ArrayList<Transition> transitions = new ArrayList<>();

    @Deprecated
    public ViewTransitionValues() {
    }

    public ViewTransitionValues(View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ViewTransitionValues)) {
            return false;
        }
        ViewTransitionValues that = (ViewTransitionValues) o;
        // The view is compared by identity and the values by map equality. The transitions list is
        // not compared.
        if (view != that.view) {
            return false;
        }
        return values.equals(that.values);
    }

    @Override
    public int hashCode() {
        // view must be set here. The deprecated no-arg constructor leaves it null, and toString
        // calls this too.
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        for (String key : values.keySet()) {
            // Keys come out in HashMap order, which is not fixed.
            returnValue += "    " + key + ": " + values.get(key) + "\n";
        }
        return returnValue;
    }
}
