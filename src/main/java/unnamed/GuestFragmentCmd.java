/*
 * AspectJ around-closure whose run passes the stored GuestFragment, clicked View and JoinPoint
 * from state[0] to state[2] to the static GuestFragment.onClickBody, ignoring its own argument.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.huawei.hwmconf.presentation.view.attendeeslist.GuestFragment;
import org.aspectj.lang.JoinPoint;

public class GuestFragmentCmd extends AroundClosure {
    public GuestFragmentCmd(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArray) {
        GuestFragment.onClickBody((GuestFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

}
