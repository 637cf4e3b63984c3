/*
 * AspectJ around-closure that unpacks a stored fragment, view and join point and passes them to
 * the fragment's static click-body method.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingBeforeConfFragment;
import org.aspectj.runtime.internal.AroundClosure;

public class AttendeeWaitingInvoker extends AroundClosure {
    public AttendeeWaitingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run argument is ignored; only the state captured at construction is used, and null
        // is returned for the void call.
        Object[] state = this.state;
        AttendeeWaitingBeforeConfFragment.AttendeeWaitingBeforeConfFragment_onClick_android_view_View(
                (AttendeeWaitingBeforeConfFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
