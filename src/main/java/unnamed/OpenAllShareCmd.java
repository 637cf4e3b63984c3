/*
 * Attendee option command that turns sharing on for every participant.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class OpenAllShareCmd extends BaseOption {
    @Override
    public String tag() {
        return "OpenAllShareOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.OPEN_ALL_SHARE;
    }

    @Override
    public void execute(Object object) {
        // Base behaviour runs first; then sharing is enabled for all through mSession and reported
        // to tracking with the value 1.
        super.execute(object);
        mSession.allShare(true);
        TrackingManager.getInstance().reportAllowShare(1);
    }
}
