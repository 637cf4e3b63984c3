package unnamed;

import android.view.View;

import com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (HCBaseFragment.logClick) with the state array that the woven call
 * site packed (target, arguments, join point).
 */
public class HCBaseFragmentOnClickClosure extends AroundClosure {
    public HCBaseFragmentOnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HCBaseFragment.logClick((HCBaseFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
