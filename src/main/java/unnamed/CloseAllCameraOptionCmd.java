package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * Closes every attendee's camera when the close-all-cameras attendee option is chosen.
 */
public class CloseAllCameraOptionCmd extends BaseOption {
    @Override
    public String tag() {
        return "CloseAllCameraOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CLOSE_ALL_CAMERA;
    }

    /**
     * Runs the base step first, then closes every remote camera.
     */
    @Override
    public void execute(Object value) {
        super.execute(value);
        mSession.openAllRemoteCamera(false, true);
    }
}
