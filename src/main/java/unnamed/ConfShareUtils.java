/*
 * Static helpers that report conference sharing, annotation and view-switch events through
 * ThreadManager and supply the dial-in numbers. reportShare combines the channel name from
 * getShareChannelName with the conference type and role. reportAnnotationTrack and
 * reportShareWindowSwitch read the current conference state from the SDK, pack it into JSON and
 * send it under the InMeeting category. A JSONException is logged, and that event is then not
 * sent.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmbiz.CustomizationUTHandler;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议共享工具类
 *
 */
public class ConfShareUtils {
    public static final String TAG = "ConfShareUtils";

    /**
     * 共享打点
     *
     * @param shareModel 共享分享model
     */
    public static void reportShare(ShareItem shareModel, BookResult bookResult, String confAllSiteType,
        ConfRole role) {
        // A null share item, booking result or role aborts with a log and no report;
        // confAllSiteType is passed through as given.
        if (shareModel == null || bookResult == null || role == null) {
            HCLog.error(TAG, " shareModel or confInfo obj is null ");
            return;
        }

        // An empty panel type reports panelist; any other value, including null, reports audience,
        // because "".equals(null) is false.
        ThreadManager.getInstance()
            .reportShareEvent(String.valueOf(bookResult.getMeetingInfo().getConferenceType()), String.valueOf(role.getValue()),
                confAllSiteType, getShareChannelName(shareModel),
                "".equals(bookResult.getPanelType()) ? "panelist" : "audience");
    }

    /**
     * 获取拨号Pstn和CallerId号码
     *
     * @return 集合
     */
    public static List<String> getSupportPhoneNumbers() {
        // The list always holds two entries, the PSTN number first and the caller id second. When
        // both config values are empty, a fixed default pair replaces both. When only one is empty
        // it becomes an empty string, so for example a null PSTN number with caller id "123" gives
        // ["", "123"].
        List<String> phoneNumberList = new ArrayList<>();
        String pstnNumber = ConfUiConfig.getInstance().getPstnNumber();
        String callerId = ConfUiConfig.getInstance().getCallerId();
        if (TextUtils.isEmpty(pstnNumber) && TextUtils.isEmpty(callerId)) {
            pstnNumber = "000-55550100";
            callerId = "000-55550101";
        } else if (TextUtils.isEmpty(pstnNumber)) {
            pstnNumber = "";
        } else if (TextUtils.isEmpty(callerId)) {
            callerId = "";
        }
        phoneNumberList.add(pstnNumber);
        phoneNumberList.add(callerId);
        return phoneNumberList;
    }

    /**
     * 获取共享渠道名称
     *
     * @param shareModel 共享Model
     */
    public static String getShareChannelName(ShareItem shareModel) {
        // Checks the concrete item class first and then falls back to the item id for the two
        // messaging invites; null or any unmatched item gives "Invalid type".
        if (shareModel instanceof SmsShareItem) {
            return "SMS";
        } else if (shareModel instanceof EmailShareItem) {
            return "Email";
        } else if (shareModel instanceof CopyLinkShareItem) {
            return "Copy link";
        } else if (shareModel instanceof QrCodeShareItem) {
            return "QR code";
        } else if (shareModel != null && shareModel.getItemId() == R.id.hwmconf_common_wechat_invite) {
            return "WeChat";
        } else if (shareModel != null && shareModel.getItemId() == R.id.hwmconf_common_wework_invite) {
            return "WeWork";
        } else {
            return "Invalid type";
        }
    }

    /**
     * 开始批注打点
     */
    public static void reportAnnotationTrack(boolean isActive) {
        try {
            // Each flag is encoded as 1 or 0 for the JSON payload.
            int reqEnable = isAnnotationRequestEnabled() ? 1 : 0;
            int canAnnotation =
                DataConfSDK.getPrivateDataConfApi().canAnnotate() ? 1 : 0;
            int isSharer = ScreenShareManager.getInstance().isScreenSharing() ? 1 : 0;
            AnnotationPermission permission = PrivateSdkApi.getConfStateApi().getAnnotationPermission();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("requestEnable", reqEnable);
            jsonObject.put("canAnnotation", canAnnotation);
            jsonObject.put("isSharer", isSharer);
            jsonObject.put("isActive", isActive ? 1 : 0);
            jsonObject.put("permission", permission.getValue());

            // The state object is turned into text and nested under "status", so the report
            // carries a single status field whose value is the inner JSON as a string.
            JSONObject paramsjsonObject = new JSONObject();
            paramsjsonObject.put("status", jsonObject.toString());
            ThreadManager.getInstance().reportEvent("InMeeting", "annotation_btn", paramsjsonObject);
            HCLog.info(TAG, "[startAnnotationTrack] jsonObject: " + paramsjsonObject);
            //埋点
            CustomizationUTHandler.reportAnnotate(CustomizationUTHandler.Status.START.value());
        } catch (JSONException e) {
            HCLog.error(TAG, "[startAnnotationTrack] exception");
        }
    }

    /**
     * 会议中切换视图打点
     */
    public static void reportShareWindowSwitch() {
        // Stays 0 when the SDK returns no size info, so the event is still sent with a count of
        // zero.
        int attendeeCount = 0;
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (attendeeSizeInfo == null) {
            HCLog.error(TAG, "getConfAttendeeSize null struct");
        } else {
            // Only video attendees are counted.
            attendeeCount = attendeeSizeInfo.getVideoAttendeeSize();
        }

        try {
            // The status is 1 when the webinar is muted and 0 otherwise.
            JSONObject jsonObject = new JSONObject()
                .put("participant_count", attendeeCount)
                .put("status", ConfUiConfig.getInstance().isWebinarMuted() ? 1 : 0);
            ThreadManager.getInstance().reportEvent("InMeeting", "share_window_switch", jsonObject);
            HCLog.info(TAG,
                "[switchVideoViewTrack] participant_count:" + attendeeCount + " status:" + ConfUiConfig.getInstance()
                    .isWebinarMuted());
        } catch (JSONException e) {
            HCLog.error(TAG, "[switchVideoViewTrack] exception");
        }
    }

    /**
     * Reads the request-annotation setting from the SDK on each call; reportAnnotationTrack uses
     * it for requestEnable.
     */
    public static boolean isAnnotationRequestEnabled() {
        return NativeSDK.getConfStateApi().getEnableRequestAnnotation();
    }
}
