package unnamed;

import com.huawei.hwmsdk.model.result.MeetingInfo;

/**
 * Callback contract for meeting info, meeting end, status values, and video, mute and speaker
 * changes.
 */
public interface MeetingEventListener {
    void onMeetingInfo(MeetingInfo meetingInfo);

    void onMeetingEnded();

    void onStatusChanged(int... values);

    void onVideoChanged(boolean videoOn);

    void onMuteChanged(boolean muted);

    void onSpeakerChanged(boolean speakerOn);
}
