package unnamed;

import android.view.View;
import com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: state holds CloudMenuClickListener, View, join point, in that order, and run calls VirtualBackgroundActivity.CloudMenuClickListener.onClickAdvice_aroundBody1 with them.
 */
public class CloudMenuClickClosure extends AroundClosure {
    public CloudMenuClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        VirtualBackgroundActivity.CloudMenuClickListener.onClickAdvice_aroundBody1((VirtualBackgroundActivity.CloudMenuClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
