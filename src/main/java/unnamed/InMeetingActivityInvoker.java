package unnamed;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import org.aspectj.runtime.internal.AroundClosure;

public class InMeetingActivityInvoker extends AroundClosure {
    public InMeetingActivityInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] objArr = this.state;
        // Arguments are read by position (activity, int, boolean, join point), so this order must
        // match the array given to the constructor.
        InMeetingActivity.updateFocusStateStatic((InMeetingActivity) objArr[0], IntBoxer.toInt(objArr[1]), IntBoxer.toBoolean(objArr[2]), (JoinPointInfo) objArr[3]);
        return null;
    }
}
