/*
 * Attendee option command that turns on background blur: execute runs the BaseOption setup and
 * then calls enableBgBlur(true) on mSession, and the command reports ENABLE_BG_BLUR as its option.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class EnableBackgroundBlurCmd extends BaseOption {
    @Override
    public void execute(Object context) {
        super.execute(context);
        mSession.enableBgBlur(true);
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.ENABLE_BG_BLUR;
    }

    @Override
    public String tag() {
        return "EnableBackgroundBlurCmd";
    }
}
