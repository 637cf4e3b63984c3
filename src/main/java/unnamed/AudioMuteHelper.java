package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Mutes or unmutes the local microphone, in a conference or in a call, and shows the result on the
 * meeting view.
 */
public class AudioMuteHelper {
    private static final String TAG = "AudioMuteHelper";

    private final ConfMeetingView meetingView;

    public AudioMuteHelper(ConfMeetingView meetingView) {
        this.meetingView = meetingView;
    }

    public ConfMuteHandler getConfMuteHandler() {
        return new ConfMuteHandler();
    }

    public CallMuteHandler getCallMuteHandler() {
        return new CallMuteHandler();
    }

    private void muteMicrophone(boolean isMute) {
        SDKERR result = NativeSDK.getDeviceMgrApi().muteMicrophone(isMute);
        // The view changes only when the SDK accepted the change.
        if (result == SDKERR.SDKERR_SUCCESS) {
            if (meetingView != null) {
                meetingView.updateMicState(!isMute);
            }
        } else {
            HCLog.error(TAG, "muteMicrophone fail, error code: " + result.getValue());
        }
    }

    /**
     * In a conference, unmuting is refused for attendees who are neither host nor cohost when the
     * conference does not allow unmute.
     */
    public class ConfMuteHandler {
        public void setConfMute(boolean isMute) {
            HCLog.info(TAG, "setConfMute: " + isMute);
            if (!isMute) {
                ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
                boolean isHostOrCohost = selfRole == ConfRole.ROLE_HOST || selfRole == ConfRole.ROLE_COHOST;
                if (!isHostOrCohost && !NativeSDK.getConfStateApi().getConfIsAllowUnmute()) {
                    HCLog.info(TAG, "setConfMute failed, not host or cohost and unmute not allowed");
                    return;
                }
            }
            muteMicrophone(isMute);
        }
    }

    /**
     * In a call, the microphone follows the user's choice.
     */
    public class CallMuteHandler {
        public void setCallMute(boolean isMute) {
            HCLog.info(TAG, "setCallMute: " + isMute);
            muteMicrophone(isMute);
        }
    }
}
