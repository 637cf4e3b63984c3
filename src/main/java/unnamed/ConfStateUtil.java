/*
 * Answers yes/no questions about the current conference by reading the native SDK's meeting info
 * again on every call. Each check returns false when no meeting info is available, so outside a
 * meeting all four return false rather than throwing.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

public final class ConfStateUtil {
    public static boolean isMcuConference() {
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return meetingInfo != null && meetingInfo.getConfServerType() == ConfServerType.MCU;
    }

    public static boolean isWebinar() {
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return meetingInfo != null && meetingInfo.getIsWebinar();
    }

    public static boolean isAudioConference() {
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Audio and video are tested against one media type each, so a media type other than these
        // two makes both checks return false.
        return meetingInfo != null && meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_AUDIO;
    }

    public static boolean isVideoConference() {
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return meetingInfo != null && meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
    }
}
