package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 设为联席主持人
 */
public class ChangeRoleOptionCmd extends BaseOption {
    @Override
    public void execute(Object obj) {
        super.execute(obj);
        if (obj instanceof ConfUserInfo) {
            mSession.setCoChairman(((ConfUserInfo) obj).getCombinedId(), true);
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.SET_CO_CHAIRMAN;
    }

    @Override
    public String tag() {
        return "ChangeRoleOptionCmd";
    }
}
