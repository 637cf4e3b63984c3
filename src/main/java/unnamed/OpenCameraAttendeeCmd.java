package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 邀请与会者打开摄像头
 */
public class OpenCameraAttendeeCmd extends AttendeeOptionCmd {
    @Override
    public String tag() {
        return "OpenCameraAttendeeOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.OPEN_CAMERA_ATTENDEE;
    }

    /**
     * The host's counterpart of OpenCameraOptionCmd for another attendee. A host cannot switch
     * someone else's camera on: the conference invites the attendee to open it. True when the
     * invitation was sent; without an attendee nothing is sent.
     */
    @Override
    public boolean execute(ConfUserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        boolean done = mSession.openRemoteCamera(userInfo.getCombinedId(), true) == 0;
        if (done) {
            TrackingManager.getInstance().reportCameraAttendee(1, userInfo.getNickName());
        }
        return done;
    }
}
