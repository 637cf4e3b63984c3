/*
 * Resumes an intercepted checked-change call on one of two guest-password switch listener types,
 * picking the static body by the runtime type of the target in state[0].
 */
package shared.lib.conf.core.aop.closure;

import android.widget.CompoundButton;
import com.huawei.hwmconf.presentation.view.component.ConfCreateGuestPasswordSwitchListener;
import com.huawei.hwmconf.presentation.view.component.GuestPasswordSwitchListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure: runs the original body (ConfCreateGuestPasswordSwitchListener.dispatchCheckedChange, GuestPasswordSwitchListener.onCheckedChangedAdvice) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class GuestPasswordCheckedClosure extends AroundClosure {
    public GuestPasswordCheckedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The create-screen listener is tested first, so even if it were a subtype of
        // GuestPasswordSwitchListener it would still reach its own body.
        if (state[0] instanceof ConfCreateGuestPasswordSwitchListener) {
            // state[2] holds the boxed checked flag, unboxed by Conversions.booleanValue before
            // the call.
            ConfCreateGuestPasswordSwitchListener.dispatchCheckedChange((ConfCreateGuestPasswordSwitchListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
            return null;
        } else if (state[0] instanceof GuestPasswordSwitchListener) {
            GuestPasswordSwitchListener.onCheckedChangedAdvice((GuestPasswordSwitchListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
            return null;
        }
        // Any other target type does nothing; all paths return null since the bodies return
        // nothing.
        return null;
    }
}
