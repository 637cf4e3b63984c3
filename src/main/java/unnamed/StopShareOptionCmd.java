/*
 * An attendee command that asks the session to stop one attendee's share, found by the attendee's
 * combined id.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 停止与会者共享
 */
public class StopShareOptionCmd extends BaseOption {
    @Override
    public void execute(Object attendee) {
        super.execute(attendee);
        // Arguments of any other type are ignored after the base execute.
        if (attendee instanceof ConfUserInfo) {
            mSession.stopUserShare(((ConfUserInfo) attendee).getCombinedId());
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.SCREEN_SHARE_CLOSE;
    }

    @Override
    public String tag() {
        return "StopShareOptionCmd";
    }
}
