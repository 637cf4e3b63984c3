/*
 * AspectJ around-closure that resumes the advised call: run ignores its arguments and passes the
 * stored activity (slot 0) and join point (slot 1) to InMeetingActivity.runInitData, returning
 * null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import org.aspectj.runtime.internal.AroundClosure;

public class InMeetingSetupTask extends AroundClosure {
    
    public InMeetingSetupTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        InMeetingActivity.runInitData((InMeetingActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
