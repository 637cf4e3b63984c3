/*
 * Clears conference notifications by id, sets up the conference notification channel, and opens
 * the incoming-call screen. The channel id and name come from channelConfig, which is read from
 * ServiceRegistry once, when the class loads. The methods share no other state and can be called
 * in any order.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediaserviceui.conference.activity.ConfIncomingActivity;
import com.huawei.cloudservice.mediaserviceui.conference.bean.NotifyData;

/**
 * 管理通知
 */
public class MediaServiceNotificationHelper {
    public static final String TAG = "ok4";

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    //通知渠道配置
    public static final AnimatorHolder channelConfig
            = ServiceRegistry.getInstance().getAnimatorProvider().getAnimator();

    public static void cancelNotification(int notifyId) {
        Logger.i(TAG, "cancelNotification:%d", notifyId);
        // The context comes from the ConferenceJoiner singleton, not from the caller, so that
        // singleton must hold a context before this runs.
        NotificationManagerCompat.from(ConferenceJoiner.getInstance().getContext()).cancel(notifyId);
    }

    /**
     * Notification channels exist only on API 26 and later. An existing channel is reused as is,
     * so the settings below apply only when the channel is first created.
     */
    public static void createNotificationChannel(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat notificationManagerCompat =
                    NotificationManagerCompat.from(context);
            // A RuntimeException from the channel lookup or creation is only logged, so the caller
            // gets no sign that the channel is missing.
            try {
                //创建通知渠道
                String notificationChannelId = channelConfig.getChannelId();
                NotificationChannel notificationChannel = notificationManagerCompat.getNotificationChannel(notificationChannelId);
                if (notificationChannel == null) {
                    // High importance lets this channel's notifications show as heads-up alerts.
                    // The next lines hide the app badge, show full content on the lock screen and
                    // turn on vibration.
                    notificationChannel = new NotificationChannel(notificationChannelId,
                            channelConfig.getChannelName(),
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setShowBadge(false);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationChannel.enableVibration(true);
                    notificationManagerCompat.createNotificationChannel(notificationChannel);
                }
            } catch (RuntimeException runtimeException) {
                Logger.e(TAG, "getNotificationChannel err:" + runtimeException);
            }
        }
    }

    public static void startIncomingActivity(Context context, NotifyData notifyData) {
        Intent intent = new Intent(context, ConfIncomingActivity.class);
        // Needed to start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key must match the one ConfIncomingActivity reads.
        intent.putExtra("confInfo", notifyData);
        // notifyData must be Parcelable or Serializable to travel as an intent extra.
        context.startActivity(intent);
    }
}
