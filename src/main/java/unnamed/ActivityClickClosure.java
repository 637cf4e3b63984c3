package unnamed;

import android.view.View;
import com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: state holds VirtualBackgroundActivity, View, join point, in that order, and run calls VirtualBackgroundActivity.onClick_aroundBody0 with them.
 */
public class ActivityClickClosure extends AroundClosure {
    public ActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        VirtualBackgroundActivity.onClick_aroundBody0((VirtualBackgroundActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
