/*
 * Reacts to conference SDK notifications. Most callbacks do nothing or only log. The legacy
 * booking event records the meeting in the tracking manager and the call history, and audio
 * quality updates drive reporting and a throttled warning toast. The only shared state is
 * lastMoment, which onAudioQualityNotify reads and writes and onConfEnded clears. getQualityName
 * turns quality levels into report strings.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmconf.sdk.dependency.ConfEndedReason;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AudioQualityLevel;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.model.result.AudioQualityInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.PoorNetWorkQualityInfo;
import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.WeApp;
import com.huawei.works.wemeeting.manager.BleHeadsetUtilExt;
import com.huawei.works.wemeeting.tracking.data.ReportDataCo;

import java.util.HashMap;

public class ConfNotifyHandler implements ConfNotifyListener {

    /**
     * Wall-clock milliseconds of the last pass through the audio warning gate. A value of 0 means
     * none so far in this conference, and it turns off the ten-minute wait.
     */
    public long lastMoment = 0;

    @Override
    public void onConfEnded(ConfEndedReason confEndedReason) {
        // Clearing it lets the first bad report of the next conference warn at once.
        this.lastMoment = 0L;
    }

    @Override
    public void onLeaveConf(int i) {
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onConfEvent(ConfSettings confSettings) {
    }

    @Override
    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
        LogFileManager.logInfo("NotifyHandler", "onMeetingInfoChanged");
    }

    @Override
    public void onLegacyEvent(BookResult bookResult) {
        if (bookResult != null) {
            LogFileManager.logInfo("NotifyHandler", "confInfo: confId:" + bookResult.getConfId() + " Subject:" + bookResult.getSubject());
            // A booking with an empty conference id, or one excluded from history, is logged but
            // not recorded.
            if (TextUtils.isEmpty(bookResult.getConfId()) || bookResult.isHistoryExcluded()) {
                return;
            }
            // Prefers the meeting id and falls back to the conference id. For example, an empty
            // meeting id with conference id "123" records "123".
            String meetingId = TextUtils.isEmpty(bookResult.getMeetingId()) ? bookResult.getConfId() : bookResult.getMeetingId();
            WeMeetingTrackingManager.getInstance().setMeetingId(meetingId);
            // Records the meeting with only its id and subject; the two remaining fields are
            // passed as null.
            BleHeadsetUtilExt.getInstance().getCallHistory().recordMeeting(meetingId, bookResult.getSubject(), null, null);
        }
    }

    @Override
    public void onConfStatus(P2PCallRecord shareInfo) {
    }

    @Override
    public void onPoorNetworkQualityInfoNotify(PoorNetWorkQualityInfo poorNetWorkQualityInfo) {
        LogFileManager.logInfo("NotifyHandler", "onPoorNetworkQualityInfoNotify");
    }

    @Override
    public void onAudioQualityNotify(AudioQualityInfo audioQualityInfo) {
        // While audio is disconnected a notification is only logged, so no report is sent and
        // lastMoment stays unchanged.
        if (BizApiRegistry.getBizOpenApi().getAudioState() == AudioState.AUDIO_STATE_DISCONNECTED) {
            LogFileManager.logInfo("NotifyHandler", "onAudioQualityNotify audio is disconnected");
            return;
        }
        AudioQualityLevel recvQuality = audioQualityInfo.getRecvQuality();
        AudioQualityLevel sendQuality = audioQualityInfo.getSendQuality();
        boolean micState = NativeSDK.getDeviceMgrApi().getMicState();
        LogFileManager.logInfo("NotifyHandler", "onAudioQualityNotify send:" + sendQuality + " rec:" + recvQuality + " micOpen:" + micState);
        // Only a receive or send level whose value is above 1 leads to a report; otherwise the
        // notification ends after logging.
        if (recvQuality.getValue() > 1 || sendQuality.getValue() > 1) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("audioRecv", getQualityName(recvQuality));
            hashMap.put("audioSend", getQualityName(sendQuality));
            hashMap.put("videoRecv", "Normal");
            hashMap.put("videoSend", "Normal");
            hashMap.put("shareRecv", "Normal");
            hashMap.put("shareSend", "Normal");
            LogFileManager.logInfo("NotifyHandler", "onAudioQualityNotify video or audio VeryBad!");
            // The report goes out on every such notification, before the throttle below, so only
            // the toast is limited in time.
            WeMeetingTrackingManager.getInstance().sendReportWithCode(WeApp.getContext(), ReportDataCo.PAGE_CODE.PAGE_CONNECTION_QUALITY, hashMap);
            // The toast is shown at most once every 10 minutes.
            if (lastMoment > 0 && System.currentTimeMillis() - lastMoment < 600000) {
                LogFileManager.logDebug("NotifyHandler", "onAudioQualityNotify mLastMoment<10 min");
                return;
            }
            // The timestamp is set before the level check. A notification that passes the gate but
            // shows no toast still starts a new ten-minute wait.
            this.lastMoment = System.currentTimeMillis();
            // Because && binds tighter than ||, this reads as: receive at or above BAD's value, or
            // send at or above BAD's value with the microphone open. A bad send level with the mic
            // off shows no toast.
            if (recvQuality.getValue() >= AudioQualityLevel.AUDIO_QUALITY_BAD.getValue()
                    || sendQuality.getValue() >= AudioQualityLevel.AUDIO_QUALITY_BAD.getValue() && micState) {
                ToastUtils.showLongResource(R.string.welinkmeeting_net_toast_video_audio_bad);
                WeMeetingTrackingManager.getInstance().sendPopupAlarm(WeApp.getContext(), "connection_quality", "ignore");
            }
        }
    }

    /**
     * Maps each level to the label written into the report map; any level not listed yields
     * "Unknow".
     */
    public final String getQualityName(AudioQualityLevel audioQualityLevel) {
        switch (audioQualityLevel) {
            case AUDIO_QUALITY_NORMAL:
                return "Normal";
            case AUDIO_QUALITY_NOT_GOOD:
                return "Not_good";
            case AUDIO_QUALITY_BAD:
                return "Bad";
            case AUDIO_QUALITY_VERY_BAD:
                return "Very_Bad";
            default:
                return "Unknow";
        }
    }
}
