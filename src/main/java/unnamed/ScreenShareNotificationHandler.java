/*
 * Builds the NotificationInfo shown during screen sharing: a PendingIntent that reopens the
 * activity class found by routing the in-meeting URL, an icon, a fixed content string and a title.
 * createNotification needs a top activity and a registered route; it returns null without an
 * activity or when the routed class cannot be loaded, and throws when no route exists.
 * applySmallIcon and applyTitle then fill the remaining fields from device, provider and meeting
 * state.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

/**
 * 屏幕共享时通知栏内容的配置类
 */
public class ScreenShareNotificationHandler implements ConfCallbackHandler {
    public static final String TAG = "ScreenShareNotificationHandler";

    @Override
    public NotificationInfo createNotification() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null) {
            HCLog.e(TAG, "activity is null");
            return null;
        }
        String url = RouterManager.getInstance().findRouteForUrl("cloudlink://hwmeeting/conf?action=inmeeting");
        String gotoActivityPath;
        if (!TextUtils.isEmpty(url)) {
            HCLog.e(TAG, "activityName is not null");
            gotoActivityPath = url;
        } else {
            throw new IllegalArgumentException("can not find router for inmeetingactivity，"
                    + " check has init router");
        }
        try {
            NotificationInfo notificationInfo = new NotificationInfo();
            // The route string is loaded with Class.forName, so it must be a fully qualified
            // activity class name. Request code 1 with FLAG_UPDATE_CURRENT makes repeated calls
            // reuse one PendingIntent, and a mutability flag such as FLAG_IMMUTABLE is required
            // when targeting Android 12 and later.
            PendingIntent contentIntent = PendingIntent.getActivity(activity, 1,
                    new Intent(activity, Class.forName(gotoActivityPath)),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationInfo.setPendingIntent(contentIntent);
            applySmallIcon(notificationInfo);
            notificationInfo.setContent(AppContextHolder.getContext().getString(R.string.hwmconf_float_share_notify));
            applyTitle(notificationInfo);
            return notificationInfo;
        } catch (ClassNotFoundException e) {
            HCLog.e(TAG, "ScreenShareNotificationHandler configNotification failed : " + e.toString());
            return null;
        }
    }

    public final void applyTitle(NotificationInfo info) {
        String confSubject = null;
        // Precedence: a display name while an invite is in progress, else the incoming conference
        // subject, and then the current meeting's subject overrides either whenever meeting info
        // exists. A null result leaves the title unset.
        if (ConfUiConfig.getInstance().isInviteInProgress()) {
            confSubject = ConfUiConfig.getInstance().getCallInComingInfo().getDisplayName();
        } else if (ConfUiConfig.getInstance().isInviteAllowed()) {
            confSubject = ConfUiConfig.getInstance().getConfIncomingInfo().getSubject();
        } else {
            HCLog.e(TAG, "getInComingCallModel is null");
        }
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confBaseInfo != null) {
            confSubject = confBaseInfo.getConfSubject();
        } else {
            HCLog.e(TAG, "getCallOrConfConnectModel is null");
        }
        if (confSubject != null) {
            info.setTitle(confSubject);
        }
    }

    public final void applySmallIcon(NotificationInfo info) {
        int resSmallIcon = R.mipmap.hwmconf_ic_launcher;
        if (DeviceUtil.isPixelDevice()) {
            resSmallIcon = R.mipmap.hwmconf_ic_launcher_white;
        }
        // The provider's value, when not -1, overrides both the default and the Pixel icon and is
        // used directly as the icon resource.
        if (ConfUI.getInstance().getNotificationIdProvider().count() != -1) {
            resSmallIcon = ConfUI.getInstance().getNotificationIdProvider().count();
        } else {
            HCLog.e(TAG, "resSmallIcon is -1");
        }
        info.setIconRes(resSmallIcon);
    }
}
