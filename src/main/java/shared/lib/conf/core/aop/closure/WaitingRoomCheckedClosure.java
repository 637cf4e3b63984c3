/*
 * Resumes an intercepted checked-change call on one of three waiting-room switch listener types:
 * run reads the target, CompoundButton, boxed checked flag and join point from state[0] to
 * state[3] and hands them to the static body that matches the target's runtime type.
 */
package shared.lib.conf.core.aop.closure;

import android.widget.CompoundButton;
import com.huawei.hwmconf.presentation.view.component.ConfCreateWaitingRoomSwitchListener;
import com.huawei.hwmconf.presentation.view.component.ConfEditWaitingRoomSwitchListener;
import com.huawei.hwmconf.presentation.view.component.WaitingRoomSwitchListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure: runs the original body (ConfCreateWaitingRoomSwitchListener.dispatchCheckedChange, ConfEditWaitingRoomSwitchListener.onCheckedChanged_aroundBody0, WaitingRoomSwitchListener.onCheckedChangedAdvice) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class WaitingRoomCheckedClosure extends AroundClosure {
    public WaitingRoomCheckedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Tests run in order and the first match wins, so ConfCreateWaitingRoomSwitchListener and
        // ConfEditWaitingRoomSwitchListener are checked before WaitingRoomSwitchListener; if
        // either were its subtype, it would still reach its own body.
        if (state[0] instanceof ConfCreateWaitingRoomSwitchListener) {
            ConfCreateWaitingRoomSwitchListener.dispatchCheckedChange((ConfCreateWaitingRoomSwitchListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
            return null;
        } else if (state[0] instanceof ConfEditWaitingRoomSwitchListener) {
            ConfEditWaitingRoomSwitchListener.onCheckedChanged_aroundBody0((ConfEditWaitingRoomSwitchListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
            return null;
        } else if (state[0] instanceof WaitingRoomSwitchListener) {
            WaitingRoomSwitchListener.onCheckedChangedAdvice((WaitingRoomSwitchListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
            return null;
        }
        // A target of none of the three types runs nothing and, like every branch, yields null.
        return null;
    }
}
