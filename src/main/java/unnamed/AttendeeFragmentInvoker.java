/*
 * AspectJ around closure that, when run, ignores its arguments, calls onClick on the
 * UnJoinedAttendeeFragment in state[0] with the View in state[1], and returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.attendeeslist.UnJoinedAttendeeFragment;
import org.aspectj.runtime.internal.AroundClosure;

public class AttendeeFragmentInvoker extends AroundClosure {
    public AttendeeFragmentInvoker(Object[] vals) {
        super(vals);
    }

    @Override
    public Object run(Object[] args) {
        ((UnJoinedAttendeeFragment) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
