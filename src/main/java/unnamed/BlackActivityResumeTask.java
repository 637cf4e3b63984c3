/*
 * An AspectJ around-closure whose run ignores its arguments, calls onResume on the BlackActivity
 * stored first in its captured state, and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import org.aspectj.lang.JoinPoint;

public class BlackActivityResumeTask extends AroundClosure {
    public BlackActivityResumeTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((BlackActivity) state[0]).onResume();
        return null;
    }
}
