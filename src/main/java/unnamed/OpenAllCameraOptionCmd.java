/*
 * Attendee option command that runs the base execute, asks the session to open all remote cameras
 * with both flags true, and reports the allow-all-open-camera event with value 1.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class OpenAllCameraOptionCmd extends BaseOption {
    @Override
    public String tag() {
        return "OpenAllCameraOptionCmd";
    }

    @Override
    public void execute(Object o) {
        super.execute(o);
        mSession.openAllRemoteCamera(true, true);
        TrackingManager.getInstance().reportAllowAllOpenCamera(1);
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.OPEN_ALL_CAMERA;
    }
}
