/*
 * Callback contract for a conference session: audio and poor-network quality reports, meeting-info
 * updates, status and event objects, and error codes with text. Three callbacks are deprecated but
 * still abstract, so every implementer must define them.
 */
package unnamed;

import com.huawei.hwmconf.sdk.dependency.ConfEndedReason;
import com.huawei.hwmsdk.model.result.AudioQualityInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.PoorNetWorkQualityInfo;

public interface ConfNotifyListener
{
    void onAudioQualityNotify(AudioQualityInfo audioQualityInfo);

    @Deprecated
    void onConfEnded(ConfEndedReason confEndedReason);

    void onConfEvent(ConfSettings conferenceEvent);

    void onConfStatus(P2PCallRecord confStatus);

    void onError(int errorCode, String errorDesc);

    @Deprecated
    void onLeaveConf(int endReason);

    void onMeetingInfoChanged(MeetingInfo meetingInfo);

    void onPoorNetworkQualityInfoNotify(PoorNetWorkQualityInfo poorNetWorkQualityInfo);

    @Deprecated
    void onLegacyEvent(BookResult sdkEvent);
}
