package unnamed;

import com.huawei.hwmchat.view.fragment.WaitingRoomChatSelectFragment;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitingRoomChatSelectCommand extends AroundClosure {

    public WaitingRoomChatSelectCommand(Object[] callArgs) {
        super(callArgs);
    }

    /**
     * @param callArgs 对象数组
     */
    @Override
    public Object run(Object[] callArgs) {
        // args must hold the fragment, the attendee and a JoinPoint, in this order; the callArgs
        // parameter is not used.
        WaitingRoomChatSelectFragment.invokeItemSelected((WaitingRoomChatSelectFragment) this.state[0], (AttendeeInfo) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

}
