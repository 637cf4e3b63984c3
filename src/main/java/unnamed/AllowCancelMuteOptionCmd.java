package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 允许解除静音
 */
public class AllowCancelMuteOptionCmd extends BaseOption {

    /**
     * 获得cmd名称
     */
    @Override
    public String tag() {
        return "AllowCancelMuteOptionCmd";
    }
    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.ALLOW_CANCEL_MUTE;
    }

    /**
     * 执行逻辑
     */
    @Override
    public void execute(Object optionValue) {
        super.execute(optionValue);

        mSession.allowAllOpenMic(true);
        // optionValue must print as an integer; otherwise this throws after the request has
        // already been sent.
        TrackingManager.getInstance().reportAllowUnmute(1,
                Integer.parseInt(optionValue.toString()));
    }
}
