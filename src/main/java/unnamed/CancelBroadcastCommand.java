/*
 * Attendee-option command for CANCEL_BROADCAST: after the base step it asks the inherited session
 * to cancel the given user's broadcast, then reports the action with that user's nickname.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 取消广播与会者
 */
public class CancelBroadcastCommand extends BaseOption {
    @Override
    public void execute(Object request) {
        super.execute(request);
        String nickName = "";
        // A request that is not a ConfUserInfo is only reported, with an empty nickname.
        if (request instanceof ConfUserInfo) {
            mSession.cancelUserBroadcast(request);
            nickName = ((ConfUserInfo) request).getNickName();
        }
        // The report is sent even when no session call was made.
        TrackingManager.getInstance().reportBroadcastAttendee(0, nickName);
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CANCEL_BROADCAST;
    }

    @Override
    public String tag() {
        return "CancelBroadcastOptionCmd";
    }
}
