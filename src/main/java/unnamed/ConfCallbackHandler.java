package unnamed;

/**
 * Supplied by the app for screen sharing: builds the notification shown while the screen is shared.
 */
public interface ConfCallbackHandler {
    NotificationInfo createNotification();
}
