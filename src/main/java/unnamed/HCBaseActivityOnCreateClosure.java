package unnamed;

import android.os.Bundle;

import com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (HCBaseActivity.proceedCreate) with the state array that the woven call
 * site packed (target, arguments, join point).
 */
public class HCBaseActivityOnCreateClosure extends AroundClosure {
    public HCBaseActivityOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HCBaseActivity.proceedCreate((HCBaseActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
