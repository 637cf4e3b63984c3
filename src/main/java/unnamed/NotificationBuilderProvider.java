/*
 * Declares one factory method that returns a platform Notification.Builder.
 */
package unnamed;

import android.app.Notification;

public interface NotificationBuilderProvider {
    Notification.Builder createNotificationBuilder();
}
