package unnamed;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: state holds BaseActivity, join point, in that order, and run calls BaseActivity.onDestroyImpl with them.
 */
public class ActivityDestroyInvocation extends AroundClosure {
    public ActivityDestroyInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BaseActivity.onDestroyImpl((BaseActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
