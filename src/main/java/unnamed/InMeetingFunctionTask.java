package unnamed;

import org.aspectj.lang.JoinPoint;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import org.aspectj.runtime.internal.AroundClosure;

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
        Object[] params = this.savedArgs;
        InMeetingActivity.refreshBottomLayoutStatic((InMeetingActivity) params[0],
                IntBoxer.intValue(params[1]), (JoinPoint) params[2]);
        return null;
    }
}
