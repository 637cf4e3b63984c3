/*
 * Finds and deletes Android notification channels by id. deleteChannels calls deleteChannel for
 * each id, and each call fetches the current channel list again. The channel APIs exist from
 * Android O on, and @TargetApi only silences lint, so callers must check the version first.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.List;

public class NotificationUtils {
    public static final String TAG = "Utils";

    /**
     * Deletes the notification channels with the given ids.
     */
    public static void deleteChannels(NotificationManager manager, String[] oldChannels) {
        // Each id is looked up on its own, and a null array throws here.
        for (String oldChannel : oldChannels) {
            deleteChannel(manager, oldChannel);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void deleteChannel(@NonNull NotificationManager manager, String channelId) {
        List<NotificationChannel> notificationChannelList = manager.getNotificationChannels();
        // A null or empty list returns quietly, without the not-found log.
        if (isEmptyList(notificationChannelList)) {
            return;
        }
        for (NotificationChannel notificationChannel : notificationChannelList) {
            if (notificationChannel.getId() == null) {
                continue;
            }
            // Only the first matching channel is deleted; a null channelId never matches and ends
            // with the not-found log.
            if (channelId != null && notificationChannel.getId().equals(channelId)) {
                HCLog.info(TAG, "deleteNoNumberNotification: " + notificationChannel.getId());
                manager.deleteNotificationChannel(notificationChannel.getId());
                return;
            } else {
                HCLog.debug(TAG, "continue");
                continue;
            }
        }
        HCLog.info(TAG, "deleteNoNumberNotification: no channel found !");
    }

    /**
     * Whether the manager has a channel with the given id.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static boolean hasChannel(NotificationManager manager, String channelId) {
        // Returns true at the first channel whose id equals channelId, skipping channels with a
        // null id.
        for (NotificationChannel notificationChannel : manager.getNotificationChannels()) {
            if (notificationChannel.getId() == null) {
                continue;
            }
            if (notificationChannel.getId().equals(channelId)) {
                HCLog.info(TAG, "founded channel: " + notificationChannel.getId());
                return true;
            }
        }

        return false;
    }

    public static boolean isEmptyList(List list) {
        return list == null || list.size() == 0;
    }

}
