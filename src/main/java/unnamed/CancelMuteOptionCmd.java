/*
 * Handles the attendee-menu action that unmutes the local microphone. When the user is presenting
 * or co-host, or their media is already on, it checks the record-audio permission, then enables
 * and unmutes local audio. Otherwise it only records audio as off in the session and the UI. A
 * missing permission is requested through the session and the unmute runs in the grant callback,
 * so it can finish after execute has returned.
 */
package unnamed;

import android.Manifest;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

import java.util.List;

public class CancelMuteOptionCmd extends AttendeeOptionCmd {

    @Override
    public boolean execute(ConfUserInfo selectAttendee) {
        if (ConferenceDataManager.getInstance().isPresentingOrCoHost() || ConferenceDataManager
                .getInstance().isSelfMediaOn()) {
            // Only the synchronous part is covered; an exception thrown later inside the
            // permission callback does not reach this catch.
            try {
                ensureAudioPermission();
            } catch (Exception e) {
                Logger.e("CancelMuteOptionCmd", "mute audio error");
                ToastUtil.showToastResBottom(mContext,
                    StringResourceIds.uconference_operation_failure);
            }
        } else {
            SessionManager.getInstance().setAudioOn(false);
            mSession.getConfUiView().setAudioEnabled(false);
        }
        // Returns false on every path.
        return false;
    }

    public final void ensureAudioPermission() {
        if (ServiceRegistry.getInstance().getPermissionRequester()
            .hasPermissions(mSession.getUiContext(), Manifest.permission.RECORD_AUDIO)) {
            // The permission is already held, so audio is unmuted at once without a prompt.
            unmuteAudio();
        } else {
            mSession.requestPermissions(
                new String[]{Manifest.permission.RECORD_AUDIO},
                new PermissionRequestCallback() {
                    @Override
                    public void onGranted() {
                        unmuteAudio();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Denial leaves the audio state untouched and only shows the rationale for
                        // the denied permissions.
                        ConferenceDialogManager.getInstance().showPermissionRationale(permissions);
                    }
                });
        }
    }

    public final int unmuteAudio() {
        // Both calls always run, because | does not short-circuit. Zero updates state and reports
        // the mic; anything else shows a toast.
        int setMuteState = mSession.enableLocalAudio(true) | mSession.muteLocalAudio(false);
        // 0 means both calls succeeded
        if (setMuteState == 0) {
            SessionManager.getInstance().setAudioOn(true);
            mSession.getConfUiView().setAudioEnabled(true);
            // Reached only after both session calls return 0.
            TrackingManager.getInstance().reportMic(1);
        } else {
            ToastUtil.showToastResBottom(mContext,
                StringResourceIds.uconference_operation_failure);
        }
        return setMuteState;
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CANCEL_MUTE;
    }

    @Override
    public String tag() {
        return "CancelMuteOptionCmd";
    }

}
