/*
 * Attendee option that runs the base execute step and then, for a ConfUserInfo payload, sets that
 * user's audience media right to 2 through the shared session.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class CloseAudienceMediaRightCmd extends BaseOption {
    @Override
    public String tag() {
        return "CloseAudienceMediaRightCmd";
    }

    @Override
    public void execute(Object json) {
        super.execute(json);
        // A payload of any other type still goes through the base call, and nothing further
        // happens.
        if (json instanceof ConfUserInfo) {
            ConfUserInfo userInfo = (ConfUserInfo) json;
            mSession.setAudienceMediaRight(userInfo.getCombinedId(), 2);
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CLOSE_AUDIENCE_MEDIA_RIGHT;
    }
}
