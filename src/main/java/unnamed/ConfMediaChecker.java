package unnamed;

import android.app.Activity;

import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;

/**
 * Looks up the conference screens that in-meeting dialogs and tips attach to: the activity on top
 * of ActivityTracker's stack, when it is one of them.
 */
public final class ConfMediaChecker {
    private ConfMediaChecker() {
    }

    /**
     * The top activity when it is a conference screen, else null.
     */
    public static ConfBaseActivity getCurrentConfActivity() {
        Activity top = ActivityTracker.getInstance().getTopActivity();
        return top instanceof ConfBaseActivity ? (ConfBaseActivity) top : null;
    }

    /**
     * The in-meeting screen that owns in-meeting dialogs: the top activity when it is one, else
     * null.
     */
    public static InMeetingBaseActivity getDialogOwnerActivity() {
        Activity top = ActivityTracker.getInstance().getTopActivity();
        return top instanceof InMeetingBaseActivity ? (InMeetingBaseActivity) top : null;
    }
}
