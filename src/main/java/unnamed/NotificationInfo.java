/*
 * Carries the title, text, small icon resource and tap PendingIntent of one notification as plain
 * mutable fields; the setters store values without checks, so null or 0 stay as given.
 */
package unnamed;

import android.app.PendingIntent;

/**
 * What a notification shows: title, text, small icon, and the intent a tap sends.
 */
public class NotificationInfo {
    private String title;

    private String content;

    /**
     * Stays 0 until setIconRes is called.
     */
    private int iconRes;

    private PendingIntent pendingIntent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public String toString() {
        // The PendingIntent is left out of this text.
        return "NotificationInfo{title=" + title + ", content=" + content + ", iconRes=" + iconRes + '}';
    }
}
