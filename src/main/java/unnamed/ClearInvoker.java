package unnamed;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: state holds InMeetingActivity, join point, in that order, and run calls InMeetingActivity.releaseResources with them.
 */
public class ClearInvoker extends AroundClosure {
    public ClearInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        InMeetingActivity.releaseResources((InMeetingActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
