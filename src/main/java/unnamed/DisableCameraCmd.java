package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 关闭与会者摄像头
 */
public class DisableCameraCmd extends AttendeeOptionCmd {
    @Override
    public String tag() {
        return "CloseCameraAttendeeOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CLOSE_CAMERA_ATTENDEE;
    }

    /**
     * The host's counterpart of CloseCameraOption for another attendee: the conference closes
     * that attendee's camera. True when the controller accepted it; without an attendee nothing
     * is sent.
     */
    @Override
    public boolean execute(ConfUserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        boolean done = mSession.openRemoteCamera(userInfo.getCombinedId(), false) == 0;
        if (done) {
            TrackingManager.getInstance().reportCameraAttendee(0, userInfo.getNickName());
        }
        return done;
    }
}
