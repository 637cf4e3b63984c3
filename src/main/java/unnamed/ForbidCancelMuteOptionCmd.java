package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 禁止解除静音
 */
public class ForbidCancelMuteOptionCmd extends BaseOption {

    /**
     * 获得cmd名称
     */
    @Override
    public String tag() {
        return "ForbidCancelMuteOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.FORBID_CANCEL_MUTE;
    }

    /**
     * The twin of AllowCancelMuteOptionCmd: attendees may no longer unmute themselves. The value
     * tells where the host chose it (1 the settings page, 2 the attendee list's menu); anything
     * that is not an integer is reported as 0.
     */
    @Override
    public void execute(Object optionValue) {
        super.execute(optionValue);
        mSession.allowAllOpenMic(false);
        TrackingManager.getInstance().reportAllowUnmute(0,
                optionValue instanceof Integer ? (Integer) optionValue : 0);
    }
}
