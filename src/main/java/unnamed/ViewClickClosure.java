package unnamed;

import android.app.Dialog;
import android.view.View;
import com.huawei.hwmconf.presentation.view.activity.ViewClickListener;
import com.huawei.hwmconf.presentation.view.fragment.GuestFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (GuestFragment.onClickBody, ViewClickListener.dispatchClick) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        if (state[0] instanceof ViewClickListener) {
            ViewClickListener.dispatchClick((ViewClickListener) state[0], (View) state[1], (Dialog) state[2], (JoinPoint) state[3]);
            return null;
        } else if (state[0] instanceof GuestFragment) {
            GuestFragment.onClickBody((GuestFragment) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
        return null;
    }
}
