package unnamed;

import com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (HCBaseFragment.finishHost) with the state array that the woven call
 * site packed (target, arguments, join point).
 */
public class HCBaseFragmentOnBackClickClosure extends AroundClosure {
    public HCBaseFragmentOnBackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HCBaseFragment.finishHost((HCBaseFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
