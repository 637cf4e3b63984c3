/*
 * Attendee-option command for the waiting-room kick-out action. When it is given a `ConfUserInfo`
 * with a non-empty combined ID, it posts a `ConfUserHolder` for that user on the default
 * `EventBus` and reports the user's nickname to `TrackingManager`.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class KickOutOptionCmd extends BaseOption {
    @Override
    public void execute(Object value) {
        super.execute(value);
        // Values of any other type are ignored after the base handling.
        if (value instanceof ConfUserInfo) {
            ConfUserInfo confUserInfo = (ConfUserInfo)value;
            // `TextUtils.isEmpty` also returns true for null, so a user without a combined ID is
            // neither posted nor reported.
            if (!TextUtils.isEmpty(confUserInfo.getCombinedId())) {
                EventBus.getDefault().post(new ConfUserHolder(confUserInfo));
                TrackingManager.getInstance().reportKickOutAttendee(confUserInfo.getNickName());
            }
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.WAIT_ROOM_KICK_OUT;
    }

    @Override
    public String tag() {
        return "KickOutOptionCmd";
    }
}
