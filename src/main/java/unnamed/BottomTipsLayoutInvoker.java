package unnamed;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure: state holds InMeetingActivity, boolean, join point, in that order, and run calls InMeetingActivity.refreshBottomLayout with them.
 */
public class BottomTipsLayoutInvoker extends AroundClosure {
    public BottomTipsLayoutInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        InMeetingActivity.refreshBottomLayout((InMeetingActivity) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
