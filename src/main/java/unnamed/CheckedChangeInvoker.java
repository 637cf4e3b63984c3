/*
 * AspectJ around-advice closure that, when run, passes its stored listener, button, checked flag
 * and join point to OnCompoundButtonCheckChangeListener.dispatchCheckedChanged and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;

import android.widget.CompoundButton;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckedChangeInvoker extends AroundClosure {
    public CheckedChangeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] callArgs) {
        Object[] args = this.state;
        // The state array must hold these four in this order; the boxed flag is unboxed, and the
        // run arguments are ignored.
        OnCompoundButtonCheckChangeListener.dispatchCheckedChanged((OnCompoundButtonCheckChangeListener) args[0], (CompoundButton) args[1], Conversions.booleanValue(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
