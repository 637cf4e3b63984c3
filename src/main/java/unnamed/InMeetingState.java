package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.MeetingInfo;

/**
 * The meeting this client is in, as the conference SDK reports it. A join request checks it
 * first: another meeting in progress stops the join.
 */
public class InMeetingState {
    /**
     * The id of the meeting in progress, or null when the client is in none.
     */
    public static String getConfId() {
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            return null;
        }
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return meetingInfo == null ? null : meetingInfo.getConfId();
    }

    /**
     * Drops the pending incoming call or invitation of the meeting in progress, once a join
     * request for that same meeting has arrived.
     */
    public static void clear() {
        ConfUiConfig.getInstance().clearCallState();
    }
}
