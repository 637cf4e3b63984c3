/*
 * An attendee option command for broadcasting. After the base execute, it locks the session screen
 * on the chosen ConfUserInfo and reports a broadcast-attendee event carrying that user's nickname.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class BroadcastOptionCmd extends BaseOption {

    @Override
    public void execute(Object request) {
        // The base execute runs first, before any session call or report.
        super.execute(request);
        String nickName = "";
        // A request that is not a ConfUserInfo is still reported, with an empty nickname.
        if (request instanceof ConfUserInfo) {
             mSession.lockScreen((ConfUserInfo) request);
             nickName = ((ConfUserInfo) request).getNickName();
        }
        TrackingManager.getInstance().reportBroadcastAttendee(1, nickName);
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.BROADCAST;
    }

    @Override
    public String tag() {
        return "BroadcastOptionCmd";
    }
}
