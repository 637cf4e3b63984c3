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
     * Ignores the invoke arguments. It uses the saved ones in the order activity, boxed int, join
     * point, with the int unboxed through IntBoxer.
     */
    @Override
    public Object run(Object[] args) {
        Object[] params = this.state;
        InMeetingActivity.refreshBottomLayoutStatic((InMeetingActivity) params[0],
                Conversions.intValue(params[1]), (JoinPoint) params[2]);
        return null;
    }
}
