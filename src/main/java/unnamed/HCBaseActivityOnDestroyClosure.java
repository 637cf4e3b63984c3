package unnamed;

import com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (HCBaseActivity.performDestroy) with the state array that the woven call
 * site packed (target, arguments, join point).
 */
public class HCBaseActivityOnDestroyClosure extends AroundClosure {
    public HCBaseActivityOnDestroyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HCBaseActivity.performDestroy((HCBaseActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
