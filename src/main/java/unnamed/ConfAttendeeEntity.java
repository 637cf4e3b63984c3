/*
 * Holds a conference attendee's user id and enabled flag, with a static helper that turns a signal
 * level into a drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class ConfAttendeeEntity {

    public boolean enabled;

    /**
     * 与会者ID
     */
    public int attendeeUserId;

    /**
     * Looks up the resource id for the level in SignalIconResolver and loads it through the
     * application's Resources.
     */
    public static Drawable loadIcon(int level) {
        int iconResId = SignalIconResolver.getSignalIcon(level);
        return AppContextHolder.getApplication().getResources().getDrawable(iconResId);
    }

    public int getAttendeeUserId() {
        return attendeeUserId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAttendeeUserId(int attendeeUserId) {
        this.attendeeUserId = attendeeUserId;
    }

    @Override
    public String toString() {
        return "ConfAttendeeEntity{ confAttendeeUserId='" + attendeeUserId + "'}";
    }
}
