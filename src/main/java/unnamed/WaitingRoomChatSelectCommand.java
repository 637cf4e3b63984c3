package unnamed;

import com.huawei.hwmchat.view.fragment.WaitingRoomChatSelectFragment;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import org.aspectj.lang.JoinPoint;

public class WaitingRoomChatSelectCommand extends ArgsFunction {

    public WaitingRoomChatSelectCommand(Object[] callArgs) {
        super(callArgs);
    }

    /**
     * @param callArgs 对象数组
     */
    @Override
    public Object invoke(Object[] callArgs) {
        // args must hold the fragment, the attendee and a JoinPoint, in this order; the callArgs
        // parameter is not used.
        WaitingRoomChatSelectFragment.onAttendeeSelected((WaitingRoomChatSelectFragment) this.args[0], (AttendeeInfo) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }

}
