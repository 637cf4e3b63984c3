/*
 * Attendee option that mutes the local microphone. execute marks the session muted and asks it to
 * mute local audio. On return code 0 it records audio as off in SessionManager, updates the
 * conference view and reports the mic state to tracking. Any other code, or any exception, shows a
 * failure toast instead. It returns true only when the mute call returned 0 and no exception
 * followed.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class MuteOptionCmd extends AttendeeOptionCmd {
    @Override
    public boolean execute(ConfUserInfo userInfo) {
        boolean result = false;
        try {
            // The muted flag is set before the mute call, and it stays set when that call fails.
            mSession.setMuted(true);
            int ret = mSession.muteLocalAudio(true);
            if (ret == 0) {
                // Counts as done once the mute call succeeded, even if the follow-up updates fail
                result = true;
                SessionManager.getInstance().setAudioOn(false);
                mSession.getConfUiView().setAudioEnabled(false);
                TrackingManager.getInstance().reportMic(0);
            } else {
                ToastUtil.showToastText(this.mContext, this.mContext.getResources().getString(StringResourceIds.uconference_operation_failure));
            }
        } catch (Exception e) {
            ToastUtil.showToastText(this.mContext, this.mContext.getResources().getString(StringResourceIds.uconference_operation_failure));
            Logger.e("MuteOptionCmd", "mute audio error");
        }
        return result;
    }

    @Override
    public String tag() {
        return "MuteOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.MUTE;
    }
}
