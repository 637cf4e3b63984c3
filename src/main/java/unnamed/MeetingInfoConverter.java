/*
 * Converts an SDK CreateConfResult into a BookResult. String fields are copied only when
 * non-empty; media type and timestamps are always copied.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.CreateConfResult;

public class MeetingInfoConverter {

    public static BookResult buildMeetingInfo(CreateConfResult result) {
        // Null input returns null.
        if (result == null) {
            return null;
        }

        String confId = result.getConfId();
        BookResult mookResult = null;
        // An empty conference id also yields null, and no other field is copied without it.
        if (!TextUtils.isEmpty(confId)) {
            mookResult = new BookResult();
            mookResult.setConfId(confId);

            // Empty strings are skipped, leaving those BookResult fields unset.
            if (!TextUtils.isEmpty(result.getGuestPwd())) {
                mookResult.setGuestPwd(result.getGuestPwd());
            }

            if (!TextUtils.isEmpty(result.getHostPwd())) {
                mookResult.setHostPwd(result.getHostPwd());
            }

            if (!TextUtils.isEmpty(result.getConfSubject())) {
                mookResult.setConfSubject(result.getConfSubject());
            }

            if (!TextUtils.isEmpty(result.getAccessNumber())) {
                mookResult.setAccessNumber(result.getAccessNumber());
            }

            if (!TextUtils.isEmpty(result.getGuestJoinUri())) {
                mookResult.setGuestJoinUri(result.getGuestJoinUri());
            }

            if (!TextUtils.isEmpty(result.getStartTime())) {
                mookResult.setStartTime(result.getStartTime());
            }

            if (!TextUtils.isEmpty(result.getEndTime())) {
                mookResult.setEndTime(result.getEndTime());
            }

            if (!TextUtils.isEmpty(result.getSchedUserName())) {
                mookResult.setSchedUserName(result.getSchedUserName());
            }

            // The media type and both timestamps are set unconditionally.
            mookResult.setMediaType(toMediaType(result.getConfMediaType()));

            if (!TextUtils.isEmpty(result.getVmrConfId())) {
                mookResult.setVmrConfId(result.getVmrConfId());
            }

            mookResult.setStartTimeStamp(result.getStartTimeStamp());
            mookResult.setEndTimeStamp(result.getEndTimeStamp());
        }

        return mookResult;
    }

    public static int toMediaType(ConfMediaType confMediaType) {
        // Video maps to 21; every other value, including null, maps to 17.
        return confMediaType == ConfMediaType.CONF_MEDIA_VIDEO ? 21 : 17;
    }
}
