package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.attendeeslist.UnJoinedAttendeeFragment;

public class AttendeeFragmentInvoker extends ArgsFunction {
    public AttendeeFragmentInvoker(Object[] vals) {
        super(vals);
    }

    /**
     * Ignores the args parameter and uses the values given to the constructor: fragment, view and
     * join point, in that order. It always returns null.
     */
    @Override
    public Object invoke(Object[] args) {
        UnJoinedAttendeeFragment.handleClick((UnJoinedAttendeeFragment) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
