/*
 * Resumes an intercepted checked-change call on one of two cycle-meeting switch listener types,
 * choosing the static body by the runtime type of the target in state[0].
 */
package shared.lib.conf.core.aop.closure;

import android.widget.CompoundButton;
import com.huawei.hwmconf.presentation.view.component.ConfEditCycleMeetingSwitchListener;
import com.huawei.hwmconf.presentation.view.component.CycleMeetingSwitchListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure: runs the original body (ConfEditCycleMeetingSwitchListener.onCheckedChanged_aroundBody0, CycleMeetingSwitchListener.onCheckedChangedAdvice) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class CycleMeetingCheckedClosure extends AroundClosure {
    public CycleMeetingCheckedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[1] is the CompoundButton, state[2] the boxed checked flag, which
        // Conversions.booleanValue unboxes, and state[3] the join point.
        if (state[0] instanceof CycleMeetingSwitchListener) {
            CycleMeetingSwitchListener.onCheckedChangedAdvice((CycleMeetingSwitchListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
            return null;
        } else if (state[0] instanceof ConfEditCycleMeetingSwitchListener) {
            ConfEditCycleMeetingSwitchListener.onCheckedChanged_aroundBody0((ConfEditCycleMeetingSwitchListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
            return null;
        }
        // A target of neither type falls through and nothing runs; every branch returns null
        // because the bodies return nothing.
        return null;
    }
}
