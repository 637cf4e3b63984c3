/*
 * Declares the DISABLE_BG_BLUR attendee option; executing it runs the base option handling first
 * and then turns background blur off on the shared session.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class BeautyOptionCmd extends BaseOption {
    @Override
    public String tag() {
        return "EnableBeautyOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.DISABLE_BG_BLUR;
    }

    @Override
    public void execute(Object data) {
        super.execute(data);
        mSession.enableBgBlur(false);
    }
}
