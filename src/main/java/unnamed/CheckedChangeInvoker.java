package unnamed;

import org.aspectj.runtime.internal.Conversions;
import android.widget.CompoundButton;
import org.aspectj.lang.JoinPoint;

/**
 * Replays a checked-change call from the stored args: listener, button, boxed checked flag and
 * join point, in that order. callArgs is not read.
 */
public class CheckedChangeInvoker extends ArgsFunction {
    public CheckedChangeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] callArgs) {
        Object[] args = this.args;
        OnCompoundButtonCheckChangeListener.dispatchCheckedChanged((OnCompoundButtonCheckChangeListener) args[0], (CompoundButton) args[1], Conversions.booleanValue(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
