/*
 * Attendee-menu option for releasing the chairman role. It runs the base option's execute, then
 * hides the loading indicator when a UI callback is present.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class ReleaseChairmanCmd extends BaseOption {
    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.RELEASE_CHAIRMAN;
    }

    @Override
    public void execute(Object item) {
        super.execute(item);
        if (mSession.getConfUiCallback() != null) {
            mSession.getConfUiCallback().hideLoading();
        }
    }

    @Override
    public String tag() {
        return "ReleaseChairmanCmd";
    }

}
