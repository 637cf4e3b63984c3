/*
 * AspectJ around-closure whose run passes the ChatBadgeClickListener, View and JoinPoint in state
 * slots 0 to 2 to dispatchClick, ignoring its arguments and returning null.
 */
package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingRoomFragment.ChatBadgeClickListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitingRoomInvoker extends AroundClosure {

    public WaitingRoomInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] data = this.state;
        ChatBadgeClickListener.dispatchClick((ChatBadgeClickListener) data[0], (View) data[1], (JoinPoint) data[2]);
        return null;
    }
}
