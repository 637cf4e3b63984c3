/*
 * Lets woven around-advice resume the checked-change handler: the constructor keeps the call's
 * arguments as closure state, and run unpacks them and calls the listener's dispatch body.
 */
package unnamed;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of OnCompoundButtonCheckChangeListener.onCheckedChanged: runs the body with the
 * stored arguments.
 */
public class OnCheckedChangedClosure extends AroundClosure {
    public OnCheckedChangedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is listener, button, boxed checked flag, join point, and
        // Conversions.booleanValue unboxes index 2. The args passed to run are ignored.
        OnCompoundButtonCheckChangeListener.dispatchCheckedChanged((OnCompoundButtonCheckChangeListener) state[0],
                (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        // The handler body returns nothing, so null.
        return null;
    }
}
