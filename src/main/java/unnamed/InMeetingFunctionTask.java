package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;

public class InMeetingFunctionTask extends AroundClosure {
    public InMeetingFunctionTask(Object[] args) {
        super(args);
    }

    /**
     * Ignores the invoke arguments. It uses the saved ones in the order activity, boxed boolean, join
     * point, with the boolean unboxed through Conversions.
     */
    @Override
    public Object run(Object[] args) {
        Object[] params = this.state;
        InMeetingActivity.refreshBottomLayout((InMeetingActivity) params[0],
                Conversions.booleanValue(params[1]), (JoinPoint) params[2]);
        return null;
    }
}
