package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.model.result.MeetingInfo;

/**
 * Tells which kind of server runs the meeting now in progress.
 */
public class ConfServerProvider {
    private static final ConfServerProvider INSTANCE = new ConfServerProvider();

    public static ConfServerProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The current meeting's server type, or null while there is no meeting.
     */
    public ConfServerType getConfServerType() {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return meetingInfo != null ? meetingInfo.getConfServerType() : null;
    }
}
