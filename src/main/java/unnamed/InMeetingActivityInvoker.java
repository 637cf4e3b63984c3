package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;

public class InMeetingActivityInvoker extends ArgsFunction {
    public InMeetingActivityInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] obj) {
        Object[] objArr = this.args;
        // Arguments are read by position (activity, int, boolean, join point), so this order must
        // match the array given to the constructor.
        InMeetingActivity.updateFocusStateStatic((InMeetingActivity) objArr[0], Conversions.intValue(objArr[1]), Conversions.booleanValue(objArr[2]), (JoinPoint) objArr[3]);
        return null;
    }
}
