/*
 * Turns off the local camera for the current session when it runs as an attendee option.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class CloseCameraOption extends AttendeeOptionCmd {
    @Override
    public boolean execute(ConfUserInfo confUserInfo) {
        boolean result = false;
        try {
            // Only a return of 0 from enableLocalVideo counts as success, and only then are the
            // session camera state, the conference UI and the tracking report all set to off. Any
            // other return value, or an exception, shows a failure toast and leaves result false.
            if (mSession.enableLocalVideo(false) == 0) {
                result = true;
                mSession.setCameraState(false, false);
                mSession.getConfUiView().setCameraEnabled(false);
                TrackingManager.getInstance().reportCamera(0);
            } else {
                ToastUtil.showToastResBottom(this.mContext, StringResourceIds.uconference_operation_failure);
            }
        } catch (Exception e) {
            Logger.e("CloseCameraOptionCmd", "mute video error");
            ToastUtil.showToastResBottom(this.mContext, StringResourceIds.uconference_operation_failure);
        }
        return result;
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CLOSE_CAMERA;
    }

    @Override
    public String tag() {
        return "CloseCameraOptionCmd";
    }
}
