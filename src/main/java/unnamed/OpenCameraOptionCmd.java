/*
 * Handles the open-camera attendee option. execute first requires isPresentingOrCoHost or
 * isSelfMediaOn; without either, it clears the mic-allowed flag and turns the UI camera state off.
 * With one of them, it checks that the camera is usable for the current screen state, then opens
 * the camera, requesting the camera permission first if it is missing. openCameraNow unmutes local
 * video, then updates the UI, flags and tracking on a 0 result, or shows a failure toast
 * otherwise. execute returns false on every path.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.MediaUtil;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

import java.util.List;

public class OpenCameraOptionCmd extends AttendeeOptionCmd {
    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.OPEN_CAMERA;
    }

    @Override
    public String tag() {
        return "OpenCameraOptionCmd";
    }

    @Override
    public boolean execute(ConfUserInfo confUserInfo) {
        if (ConferenceDataManager.getInstance().isPresentingOrCoHost() || ConferenceDataManager.getInstance().isSelfMediaOn()) {
            // When the camera check fails, nothing is opened, and the UI page is set to 1 if the
            // screen is off or 0 if it is on.
            if (!MediaUtil.checkCurrentCameraEnable(SessionManager.getInstance().isScreenOn())) {
                mSession.getConfUiCallback().setPage(!SessionManager.getInstance().isScreenOn() ? 1 : 0);
                Logger.i("OpenCameraOptionCmd", "checkCurrentCameraEnable false");
                return false;
            }
            // checkAndOpenCamera can return before the camera opens, because the permission path
            // finishes in a callback; any exception it throws here shows a failure toast.
            try {
                checkAndOpenCamera();
                return false;
            } catch (Exception e) {
                Logger.e("OpenCameraOptionCmd", "mute video error");
                ToastUtil.showToastResBottom(this.mContext, StringResourceIds.uconference_operation_failure);
                return false;
            }
        } else {
            // Without either condition, setMicAllowed(false) is called and the camera UI is forced
            // off instead of opening.
            SessionManager.getInstance().setMicAllowed(false);
            mSession.getConfUiView().setCameraOn(false);
            return false;
        }
    }

    public final boolean openCameraNow() {
        // A result of 0 from unmuting the local video counts as success.
        boolean success = mSession.muteLocalVideo(false, true) == 0;
        // On success the camera is shown on and enabled, the mic-allowed flag is set true, and
        // reportCamera(1) is sent. A failure only shows a toast and leaves that state as it was.
        if (success) {
            mSession.getConfUiView().setCameraOn(true);
            SessionManager.getInstance().setMicAllowed(true);
            mSession.getConfUiView().setCameraEnabled(true);
            TrackingManager.getInstance().reportCamera(1);
        } else {
            ToastUtil.showToastResBottom(this.mContext, StringResourceIds.uconference_operation_failure);
        }
        return success;
    }

    /**
     * Opens the camera right away when the permission is held, otherwise asks for it first.
     */
    public final void checkAndOpenCamera() {
        // The permission is checked against the session's UI context on every call.
        if (ServiceRegistry.getInstance().getPermissionRequester().hasPermissions(mSession.getUiContext(), "android.permission.CAMERA")) {
            openCameraNow();
        } else {
            mSession.requestPermissions(new String[]{"android.permission.CAMERA"}, new PermissionRequestCallback() {
                @Override
                public void onGranted() {
                    // Takes the same path as an already-held permission, so success and failure
                    // handling are shared.
                    OpenCameraOptionCmd.this.openCameraNow();
                }

                @Override
                public void onDenied(List<String> list) {
                    // Denial passes the list of denied permissions to a rationale dialog, and the
                    // camera is not opened.
                    ConferenceDialogManager.getInstance().showPermissionRationale(list);
                }
            });
        }
    }
}
