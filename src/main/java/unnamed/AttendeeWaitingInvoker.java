package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingBeforeConfFragment;

/**
 * State is read as fragment, view, join point for the fragment's click body. The invoke argument
 * is unused.
 */
public class AttendeeWaitingInvoker extends ArgsFunction {
    public AttendeeWaitingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] state = this.state;
        AttendeeWaitingBeforeConfFragment.onClickBody(
                (AttendeeWaitingBeforeConfFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
