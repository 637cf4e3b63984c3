/*
 * Small helpers for the meeting UI: fetching the current conference video settings, comparing a
 * remote stream's orientation with the device's, and building a screen-share notification config.
 * getConferenceVideo never returns null; it falls back to a new default ConferenceVideo whenever a
 * step along the way is missing.
 */
package unnamed;

import android.content.Context;

import com.huawei.cloudservice.mediasdk.capability.entry.HwShareConfig;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConfProfileInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceVideo;
import com.huawei.cloudservice.mediasdk.service.ConferenceService;
import com.huawei.cloudservice.mediaserviceui.conference.activity.InMeetingActivity;

public class MediaUiUtil {
    /**
     * A missing service, a missing profile or a profile with no video each give a fresh
     * ConferenceVideo, so callers always get an object with default values.
     */
    public static ConferenceVideo getConferenceVideo() {
        ConferenceService confService = ConferenceJoiner.getInstance().getConfService();
        if (confService == null) {
            return new ConferenceVideo();
        }
        ConfProfileInfo confProfileInfo = confService.getProfile();
        ConferenceVideo conferenceVideo = confProfileInfo != null ? confProfileInfo.getConferenceVideo() : null;
        return conferenceVideo == null ? new ConferenceVideo() : conferenceVideo;
    }

    /**
     * The remote side counts as landscape only when it is strictly wider than tall, so a square
     * frame counts as portrait. Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Example:
     * 1280x720 on a landscape device matches; 720x720 on the same device does not.
     */
    public static boolean isLandscapeMatch(int remoteWidth, int remoteHeight, Context context) {
        boolean remoteLandscape = remoteWidth > remoteHeight;
        boolean localLandscape = context.getResources().getConfiguration().orientation == 2;
        Logger.i("MediaUiUtil", "remote:%s,local:%s", Boolean.valueOf(remoteLandscape), Boolean.valueOf(localLandscape));
        return remoteLandscape == localLandscape;
    }

    /**
     * Fills in the icon and the given texts, takes the channel id and name from the notification
     * helper's shared channelConfig, and sets InMeetingActivity as the target class.
     */
    public static HwShareConfig createShareConfig(String notifyName, String buttonString, String notifyDesc) {
        HwShareConfig hwShareConfig = new HwShareConfig();
        hwShareConfig.setNotifyIcon(MediaUiDrawableRes.link_now_icon_u);
        hwShareConfig.setNotifyName(notifyName);
        hwShareConfig.setButtonString(buttonString);
        AnimatorHolder animatorHolder = MediaServiceNotificationHelper.channelConfig;
        hwShareConfig.setNotifyChannelId(animatorHolder.getChannelId());
        hwShareConfig.setNotifyChannelName(animatorHolder.getChannelName());
        hwShareConfig.setNotifyDesc(notifyDesc);
        hwShareConfig.setTargetClass(InMeetingActivity.class);
        return hwShareConfig;
    }
}
