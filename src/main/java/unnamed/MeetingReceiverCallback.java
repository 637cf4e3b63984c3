/*
 * Handles screen, phone-call and network callbacks during a meeting by adjusting local media, the
 * whiteboard and the network listener through the shared InMeetingMediator. Screen-off may close
 * local video and set the SessionManager recording marker; onUserPresent and onScreenOn both check
 * that marker and reopen the camera, and whichever runs first clears it so the camera opens once.
 * Call-state changes mute and unmute audio and stop sharing, while network loss is reported only
 * after a one-second Timer that a recovery in the meantime cancels.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.KeyguardManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.WhiteboardServiceEvent;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Reacts to screen-lock, phone-call and network events during a meeting. The recording flag in
 * SessionManager is used as a marker: it means video was turned off on lock and the camera should
 * be reopened later.
 */
public class MeetingReceiverCallback implements ScreenReceiverCallback {
    /**
     * Pending lost-network timer; non-null from onNetworkLost until the next onNetAvailable
     * cancels it.
     */
    public Timer netTimer;
    public InMeetingMediator inMeetingMediator;
    public ConfUiCallback networkMediator;

    public MeetingReceiverCallback() {
        // The mediator and its UI callback are captured once here, so later changes to what
        // getConfUiCallback returns are not picked up.
        inMeetingMediator = InMeetingMediator.getInstance();
        networkMediator = inMeetingMediator.getConfUiCallback();
    }

    @Override
    public void onScreenOff() {
        // Clears the marker first so a stale one from an earlier lock is not reused; it is set
        // again below only when this call actually turns video off.
        SessionManager.getInstance().setRecording(false);
        Logger.i("ConfReceiverCallbackImp", "onLockScreenOff");

        if (inMeetingMediator == null) {
            Logger.e("ConfReceiverCallbackImp", "inMeetingMediator is null");
            return;
        }
        // Hand-up or pinned state takes precedence: actions 70 and 71 are dispatched with false
        // and the video branch is skipped.
        if (SessionManager.getInstance().isHandUp() || SessionManager.getInstance().isPinned()) {
            ConfActionDispatcher.dispatch(70, false);
            ConfActionDispatcher.dispatch(71, false);
        } else if (ConferenceDataManager.getInstance().isVideoConference()) {
            if (SessionManager.getInstance().isMicAllowed()) {
                // Video is turned off and the marker set only in a video conference with
                // isMicAllowed true.
                inMeetingMediator.enableLocalVideo(false);
                SessionManager.getInstance().setRecording(true);
            }
        }
        // The whiteboard end event for role 1 is posted on every screen-off that gets past the
        // null check, in either branch.
        WhiteboardServiceEvent whiteboardServiceEvent = new WhiteboardServiceEvent();
        whiteboardServiceEvent.setEndService(true);
        whiteboardServiceEvent.setTargetRole(1);
        EventBus.getDefault().post(whiteboardServiceEvent);
        if (inMeetingMediator.getConference().getWhiteBoardApi() != null
                && inMeetingMediator.getConference().getConferenceStateInfo().isMyShareState()) {
            inMeetingMediator.getConference().getWhiteBoardApi().stopAnnotate();
        }
    }

    @Override
    public void onUserPresent() {
        // Reopening requires the marker, a video conference and not being on the first page;
        // clearing the marker afterwards keeps onScreenOn from reopening again.
        boolean onLockScreen = SessionManager.getInstance().isRecording();
        Logger.i("ConfReceiverCallbackImp", "onUserPresent:%b", onLockScreen);
        if (inMeetingMediator != null && onLockScreen
                && ConferenceDataManager.getInstance().isVideoConference()
                && !SessionManager.getInstance().isOnFirstPage()) {
            inMeetingMediator.executeOption(AttendeeOptions.OPEN_CAMERA);
            SessionManager.getInstance().setRecording(false);
        }
    }

    @Override
    public void onScreenOn(Context context) {
        // While the keyguard still restricts input nothing happens; otherwise the same reopen as
        // onUserPresent runs.
        boolean inPass = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE))
                .inKeyguardRestrictedInputMode();
        Logger.i("ConfReceiverCallbackImp", "onLockScreenOn isPhoneLock:" + inPass);
        if (!inPass) {
            boolean onLockScreen = SessionManager.getInstance().isRecording();
            if (inMeetingMediator != null && ConferenceDataManager.getInstance().isVideoConference()
                    && !SessionManager.getInstance().isOnFirstPage() && onLockScreen) {
                inMeetingMediator.executeOption(AttendeeOptions.OPEN_CAMERA);
                SessionManager.getInstance().setRecording(false);
            }
        }
    }

    @Override
    public void changeToMobile() {
        Logger.i("ConfReceiverCallbackImp", "changeToMobile:%b",
                SessionManager.getInstance().isScreenRecording());

    }

    @Override
    public void changeToWifi() {
        Logger.i("ConfReceiverCallbackImp", "change To wifi cancel dialog");
    }

    @Override
    public void onHomeKey(boolean longPress) {
        Logger.i("ConfReceiverCallbackImp", "onHomeClick:%b", longPress);
    }

    @Override
    public void onCallStateChanged(int state) {
        onPhoneStateChange(state);
    }

    public void onPhoneStateChange(int state) {
        Logger.i("ConfReceiverCallbackImp", "onPhoneStateChange state:" + state);
        // Without a conference or its audio operator, every call state is ignored after logging.
        if (inMeetingMediator.getConference() == null
                || inMeetingMediator.getConference().getAudioOperator() == null) {
            Logger.e("ConfReceiverCallbackImp",
                    "onPhoneStateChange getConference == null:" + inMeetingMediator.getConference());
            return;
        }
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            ToastUtil.showToastResBottom(inMeetingMediator.getContext(), StringResourceIds.on_a_call);
            // muteAllRemoteAudioStreams runs while the log message is built, so deleting this log
            // line would also drop the call.
            Logger.i("ConfReceiverCallbackImp", "EXTRA_STATE_OFFHOOK-muteAllRemoteAudioStreams"
                    + inMeetingMediator.getConference().getAudioOperator().muteAllRemoteAudioStreams(true));
            // The local mic is muted only if it is on; the camera is closed when isMicAllowed
            // holds and sharing is stopped when isRunning holds.
            if (SessionManager.getInstance().isAudioOn()) {
                inMeetingMediator.executeOption(AttendeeOptions.MUTE);
                Logger.i("ConfReceiverCallbackImp", "EXTRA_STATE_OFFHOOK-MUTE");
            }
            if (SessionManager.getInstance().isMicAllowed()) {
                inMeetingMediator.executeOption(AttendeeOptions.CLOSE_CAMERA);
                Logger.i("ConfReceiverCallbackImp", "EXTRA_STATE_OFFHOOK-CLOSE_CAMERA");
            }

            if (SessionManager.getInstance().isRunning()) {
                Logger.i("ConfReceiverCallbackImp", "EXTRA_STATE_OFFHOOK-stopShare"
                        + inMeetingMediator.getConference().getShareOperator().stopShare());
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            // Idle restores remote audio; the unmute call again sits inside the log argument.
            Logger.i("ConfReceiverCallbackImp", " MeetingReceiver.EXTRA_STATE_IDLE-muteAllRemoteAudioStreams"
                    + inMeetingMediator.getConference().getAudioOperator().muteAllRemoteAudioStreams(false));

            // When the rear-camera flag is set it is cleared and the mic state is reapplied:
            // CANCEL_MUTE if audio is on, MUTE otherwise.
            if (SessionManager.getInstance().isRearCamera()) {
                SessionManager.getInstance().setRearCamera(false);
                boolean isMicOpen = SessionManager.getInstance().isAudioOn();
                Logger.i("ConfReceiverCallbackImp", "isOperateMicErrorWhenCalling micOpen:%b", isMicOpen);
                if (isMicOpen) {
                    inMeetingMediator.executeOption(AttendeeOptions.CANCEL_MUTE);
                } else {
                    inMeetingMediator.executeOption(AttendeeOptions.MUTE);
                }
            }
        } else if (state == TelephonyManager.CALL_STATE_RINGING) {
            // Ringing: a whiteboard role of 1 stops annotating; any other role gets a pause event
            // aimed at role 2 without ending the service.
            if (inMeetingMediator.getConference().getWhiteBoardApi() != null) {
                if (inMeetingMediator.getConference().getWhiteBoardApi().getRole() == 1) {
                    inMeetingMediator.getConference().getWhiteBoardApi().stopAnnotate();
                } else {
                    WhiteboardServiceEvent whiteboardServiceEvent = new WhiteboardServiceEvent();
                    whiteboardServiceEvent.setEndService(false);
                    whiteboardServiceEvent.setTargetRole(2);
                    whiteboardServiceEvent.setPause(true);
                    EventBus.getDefault().post(whiteboardServiceEvent);
                }
            }
        }
    }

    @Override
    public void onNetAvailable(boolean isAvailable) {
        Logger.i("ConfReceiverCallbackImp", "on Net Available " + isAvailable);
        // Cancelling the pending timer means a loss followed by recovery before the task fires
        // shows no toast and never reports the network as unavailable.
        if (netTimer != null) {
            netTimer.cancel();
            netTimer.purge();
            netTimer = null;
        }
        if (networkMediator == null || networkMediator.getNetworkListener() == null) {
            return;
        }
        // The isAvailable argument is only logged; the listener is set to available here.
        networkMediator.getNetworkListener().setNetworkAvailable(true);
    }

    @Override
    public void onNetworkLost() {
        Logger.i("ConfReceiverCallbackImp", "on Network Lost");
        // The timer is reused while pending, so repeated losses queue several tasks on it, all
        // cancelled together by onNetAvailable.
        if (netTimer == null) {
            netTimer = new Timer();
        }
        netTimer.schedule(new TimerTask() {
            private void updateNetworkState() {
                if (networkMediator != null && networkMediator.getNetworkListener() != null) {
                    networkMediator.getNetworkListener().setNetworkAvailable(false);
                }
            }

            @Override
            public void run() {
                // The listener update is handed to UiExec.submit, while the toast call runs
                // directly on the Timer's thread.
                UiExec.submit(this::updateNetworkState);
                ToastUtil.showToastResBottom(inMeetingMediator.getContext(), StringResourceIds.conf_no_network);
            }
        }, 1000);
    }
}
