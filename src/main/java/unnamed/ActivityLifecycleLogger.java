/*
 * Logs Android activity lifecycle events and forwards creation, resume, pause and destruction to
 * the ActivityTracker singleton, so the tracker's view of activities follows the framework's
 * callback order. Start is only logged at debug level, and stop and save-instance-state are
 * ignored. The callbacks run only once an instance has been registered through
 * Application.registerActivityLifecycleCallbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.huawei.hwmlogger.HCLog;

public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "xa";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        HCLog.i(TAG, activity + " onActivityCreated ");
        ActivityTracker.getInstance().onActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        HCLog.d(TAG, activity + " onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        HCLog.i(TAG, activity + " onActivityResumed");
        // Resume, not start, marks the current activity, so the tracker points at the activity
        // that is in the foreground and receiving input.
        ActivityTracker.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        HCLog.i(TAG, activity + " onActivityPaused");
        ActivityTracker.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        HCLog.i(TAG, activity + " onActivityDestroyed ");
        ActivityTracker.getInstance().onActivityDestroyed(activity);
    }
}
