/*
 * Runs the original checked-change body of either of two camera switch listener types, choosing by
 * the class of the target in slot 0 of the state array. Slots 1 to 3 hold the button, the boxed
 * checked flag and the join point, in the order the woven call site packed them.
 */
package common.modules.conf.presentation.aspect.closure;

import android.widget.CompoundButton;
import com.huawei.hwmconf.presentation.view.component.CameraSwitchListener;
import com.huawei.hwmconf.presentation.view.component.ConfAnonymousJoin$CameraSwitchListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure: runs the original body (CameraSwitchListener.onCheckedChangedBody, ConfAnonymousJoin$CameraSwitchListener.handleCheckedChanged) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class CameraSwitchClosure extends AroundClosure {
    public CameraSwitchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The anonymous-join listener is tested first, so a target matching both types takes this
        // branch.
        if (state[0] instanceof ConfAnonymousJoin$CameraSwitchListener) {
            // Conversions.booleanValue unboxes the checked flag from slot 2.
            ConfAnonymousJoin$CameraSwitchListener.handleCheckedChanged((ConfAnonymousJoin$CameraSwitchListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
            return null;
        } else if (state[0] instanceof CameraSwitchListener) {
            CameraSwitchListener.onCheckedChangedBody((CameraSwitchListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
            return null;
        }
        // A target of neither type runs no body; the result is null as in the handled cases.
        return null;
    }
}
