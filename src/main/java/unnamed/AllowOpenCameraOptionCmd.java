/*
 * Option command that lets attendees open their cameras: after the base step, it calls
 * openAllRemoteCamera with the conference's current camera-mute state and true.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class AllowOpenCameraOptionCmd extends BaseOption {
    @Override
    public String tag() {
        return "AllowOpenCameraOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.ALLOW_OPEN_CAMERA;
    }

    @Override
    public void execute(Object value) {
        super.execute(value);
        mSession.openAllRemoteCamera(SessionManager.getInstance().isCameraMutedByConf(), true);
    }
}
