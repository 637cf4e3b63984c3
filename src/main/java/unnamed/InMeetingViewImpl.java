package unnamed;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmlogger.HCLog;

import java.lang.ref.WeakReference;

/**
 * The in-meeting screen as the presenter sees it. The activity is held weakly, so a presenter that
 * outlives its screen does not keep it alive; UI work for a finished screen is dropped.
 */
public class InMeetingViewImpl {
    public static final String TAG = "InMeetingViewImpl";

    public final WeakReference<InMeetingActivity> activityRef;

    public InMeetingViewImpl(InMeetingActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public InMeetingActivity getActivity() {
        return activityRef.get();
    }

    /**
     * False once the activity is collected or finishing.
     */
    public boolean isAlive() {
        InMeetingActivity activity = activityRef.get();
        return activity != null && !activity.isFinishing();
    }

    /**
     * Runs the task on the UI thread of a live screen, and drops it otherwise.
     */
    public void runOnUiThread(Runnable task) {
        InMeetingActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            HCLog.info(TAG, "runOnUiThread: the in-meeting screen is gone");
            return;
        }
        activity.runOnUiThread(task);
    }

    public void clear() {
        activityRef.clear();
    }
}
