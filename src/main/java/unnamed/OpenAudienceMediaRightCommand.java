/*
 * Attendee option that grants audience media rights. After the base handling, it acts only when
 * the data is a ConfUserInfo, setting that user's right to 1 by combined id. Other data types get
 * only the base behaviour.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class OpenAudienceMediaRightCommand extends BaseOption {

    @Override
    public void execute(Object data) {
        super.execute(data);
        if (data instanceof ConfUserInfo) {
            mSession.setAudienceMediaRight(((ConfUserInfo) data).getCombinedId(), 1);
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.OPEN_AUDIENCE_MEDIA_RIGHT;
    }

    @Override
    public String tag() {
        return "OpenAudienceMediaRightCmd";
    }
}
