/*
 * Describes the camera entry of an attendee menu. One camera-on test drives the rest: it chooses
 * the subtitle key (close when the camera is on, open when it is off), and it is passed with the
 * attendee to MenuVisibleUtil.isCameraMenuVisible, whose answer isHostRole returns. The other
 * methods return fixed resource ids for the button, its checked and unchecked labels, the icon and
 * the title.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.ParticipantCameraState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class CameraToolbarButton implements AttendeeMenuItem {
    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        return isVisible(attendeeInfo) ? "CONF_CONTROL_CLOSE_CAMERA" : "CONF_CONTROL_OPEN_CAMERA";
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // True means the camera is on: the local user is read from the device manager, anyone else
        // from the attendee's reported state.
        return (attendeeInfo.getIsSelf())
                ? NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON
                : attendeeInfo.getCameraState() == ParticipantCameraState.PARTICIPANT_CAMERA_STATE_OPEN;
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        boolean visible = isVisible(attendeeInfo);
        return MenuVisibleUtil.isCameraMenuVisible(attendeeInfo, visible);
    }

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_video_btn;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_close_video;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_open_video;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_state_camera_on;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_toolbar_btn_camera_str;
    }
}
