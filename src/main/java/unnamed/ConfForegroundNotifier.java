/*
 * Promotes a service to the foreground with a conference notification whose tap opens the target
 * activity named in NotifyInfo. The intent carries the current conference id and the home meeting
 * link. The title is the conference topic, and the text joins the channel name and the service
 * tip.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.api.INotifyProvider;
import com.huawei.cloudservice.mediasdk.common.bean.NotifyInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;

public class ConfForegroundNotifier implements INotifyProvider {
    public static final String TAG = "tk4";

    @Override
    public void onPushNotification(Service service, NotifyInfo notifyInfo) {
        // A null service or info is only logged, and startForeground is then not called.
        if (service == null || notifyInfo == null) {
            Logger.e(TAG, "startForeground NullPointerException");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(notifyInfo.getTargetPackage(),
                notifyInfo.getTargetClassName());
        intent.putExtra("conference_id", ConferenceJoiner.getInstance().getCurrentConferenceId());
        intent.putExtra("service_id", ConferenceDataManager.getInstance().getHomeMeetingLink());
        // Request code 1003 is the same value later passed to startForeground as the notification
        // id.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 1003, intent,
                SystemCompat.getPendingIntentFlags());
        ConferenceInfo conferenceInfo = ConferenceDataManager.getInstance().getConferenceInfo();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service,
                MediaServiceNotificationHelper.channelConfig.getChannelId())
                .setContentTitle(conferenceInfo.getTopic())
                .setSmallIcon(MediaServiceNotificationHelper.channelConfig.getSmallIcon())
                .setContentText(notifyInfo.getChannelName() + ", " + notifyInfo.getServiceTipContent())
                .setContentIntent(pendingIntent).setWhen(System.currentTimeMillis());
        // Grouping and group alert behavior are set only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setGroup("silent");
            builder.setGroupAlertBehavior(1);
        }
        Notification notification = builder.build();
        // From API 29 the overload that also takes a foreground service type is used; older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(1003, notification, 32);
        } else {
            service.startForeground(1003, notification);
        }
    }
}
