/*
 * An AspectJ around-closure whose run ignores its arguments and calls
 * InMeetingActivity.runInitData with the activity and join point saved at positions 0 and 1 of its
 * state.
 */
package unnamed;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
public class MeetingControlTask extends AroundClosure {
    public MeetingControlTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] params = this.state;
        InMeetingActivity.runInitData((InMeetingActivity) params[0], (JoinPoint) params[1]);
        return null;
    }
}
