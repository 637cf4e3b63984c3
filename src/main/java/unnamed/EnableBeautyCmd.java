/*
 * Runs the base option handling with the value, then switches beauty on for the session; the
 * command answers to ENABLE_BEAUTY.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 会议中开启美颜
 */
public class EnableBeautyCmd extends BaseOption {
    @Override
    public void execute(Object value) {
        super.execute(value);
        mSession.setBeautyEnabled(true);
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.ENABLE_BEAUTY;
    }

    @Override
    public String tag() {
        return "EnableBeautyOptionCmd";
    }
}
