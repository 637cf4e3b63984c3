/*
 * Attendee-option command for CANCEL_CHOOSE_SEE: it clears the share session id in
 * ConferenceDataManager and reports the action, making no session call.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 取消选看
 */
public class CancelChooseSeeCmd extends BaseOption {
    @Override
    public void execute(Object object) {
        super.execute(object);
        // Without a chosen user the major view goes back to its usual order.
        ConferenceDataManager.getInstance().setShareSessionId(null);
        // Any object that is not a ConfUserInfo, null included, is reported with an empty name.
        String userName = object instanceof ConfUserInfo ? ((ConfUserInfo) object).getNickName() : "";
        TrackingManager.getInstance().reportChooseSeeAttendee(0, userName);
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CANCEL_CHOOSE_SEE;
    }

    @Override
    public String tag() {
        return "CancelChooseSeeCmd";
    }
}
