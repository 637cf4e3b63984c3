/*
 * AspectJ around-closure that replays an intercepted chat-container click. run unpacks the
 * captured state into onClickAroundBody.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingRoomFragment;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitingRoomTask extends AroundClosure {
    public WaitingRoomTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The state holds listener, clicked view and join point, in that order; a mismatch throws
        // ClassCastException. The result is always null.
        Object[] objArr2 = this.state;
        AttendeeWaitingRoomFragment.ChatContainerClickListener.onClickAroundBody((AttendeeWaitingRoomFragment.ChatContainerClickListener) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
