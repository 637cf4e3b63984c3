/*
 * Attendee-menu command that grants an audience member media rights. execute runs the base
 * handling, then, only for ConfUserInfo data, sets the right to 1 for that user's combined id on
 * the session. tag and getOption identify the command.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 邀请观众获取媒体权限
 */
public class InviteAudienceMediaRightCommand extends BaseOption {

    @Override
    public String tag() {
        return "InviteAudienceMediaRightCmd";
    }

    @Override
    public void execute(Object data) {
        super.execute(data);
        if (!(data instanceof ConfUserInfo)) {
            return;
        }
        // 更新会议sdk权限
        mSession.setAudienceMediaRight(((ConfUserInfo) data).getCombinedId(), 1);
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.INVITE_AUDIENCE_MEDIA_RIGHT;
    }
}
