/*
 * AspectJ around-closure that calls GuestFragment.onItemClickedBody with the stored fragment,
 * attendee, boolean (unboxed via Conversions) and join point, in that state order. The argument
 * passed to run is ignored and null is returned.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import com.huawei.hwmconf.presentation.view.attendeeslist.GuestFragment;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class GuestTask extends AroundClosure {
    public GuestTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        GuestFragment.onItemClickedBody((GuestFragment) args2[0], (AttendeeInfo) args2[1], Conversions.booleanValue(args2[2]), (JoinPoint) args2[3]);
        return null;
    }
}
