/*
 * Around closure for the in-meeting activity's focus update: its state holds the activity, a boxed
 * int, a boxed boolean and the join point, and run unboxes them with Conversions and calls
 * InMeetingActivity.updateFocusState, ignoring its own argument and returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import org.aspectj.runtime.internal.AroundClosure;

public class InMeetingActivityInvoker extends AroundClosure {
    public InMeetingActivityInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] objArr = this.state;
        InMeetingActivity.updateFocusState((InMeetingActivity) objArr[0], Conversions.intValue(objArr[1]), Conversions.booleanValue(objArr[2]), (JoinPoint) objArr[3]);
        return null;
    }
}
