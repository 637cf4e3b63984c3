/*
 * Attendee option command that turns beauty off on the shared session whatever value it is given,
 * identified by DISABLE_BEAUTY and its tag.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 会议中禁用美颜
 *
 */
public class DisableBeautyCmd extends BaseOption {
    @Override
    public void execute(Object value) {
        super.execute(value);
        mSession.setBeautyEnabled(false);
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.DISABLE_BEAUTY;
    }

    @Override
    public String tag() {
        return "DisableBeautyOptionCmd";
    }
}
