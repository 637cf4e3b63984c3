/*
 * Resumes a microphone switch's checked-change handler from inside an AspectJ around advice. It
 * picks the handler body by the runtime type of the packed target. The args passed to run are not
 * read.
 */
package common.modules.conf.presentation.aspect.closure;

import android.widget.CompoundButton;
import com.huawei.hwmconf.presentation.view.component.ConfAnonymousJoin$MicSwitchListener;
import com.huawei.hwmconf.presentation.view.component.MicSwitchListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure: runs the original body (ConfAnonymousJoin$MicSwitchListener.handleCheckedChanged, MicSwitchListener.onCheckedChangedBody) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class MicSwitchClosure extends AroundClosure {
    public MicSwitchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state holds four slots: the target, the switch, the boxed checked flag (unwrapped by
        // Conversions.booleanValue) and the join point. The first type check that matches wins.
        if (state[0] instanceof ConfAnonymousJoin$MicSwitchListener) {
            ConfAnonymousJoin$MicSwitchListener.handleCheckedChanged((ConfAnonymousJoin$MicSwitchListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
            return null;
        } else if (state[0] instanceof MicSwitchListener) {
            MicSwitchListener.onCheckedChangedBody((MicSwitchListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
            return null;
        }
        // A target of neither listener type runs no body. Like both branches, the closure returns
        // null, so the advised handler yields no value.
        return null;
    }
}
