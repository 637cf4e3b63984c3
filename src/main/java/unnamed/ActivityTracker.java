/*
 * Tracks the app's activities for later lookups. Created activities go onto one of two static
 * stacks, chosen by their intent action, and are removed when destroyed; all of this happens under
 * one shared lock. A weak current reference is set by setCurrentActivity and cleared when that
 * activity pauses. A weak latest reference survives pauses, so getResumeActivity can fall back
 * from current to latest to the top of the stack. While marking is enabled, new regular activities
 * are also recorded by class name, so finishMarkedActivities can close them together.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class ActivityTracker {
    public static final String TAG = "HCActivityManager";
    /**
     * Oldest activity sits at the bottom. Every read and write of it in this class holds lock.
     */
    public static volatile Stack<Activity> activityStack = new Stack<>();
    public static ActivityTracker instance;
    public static final Object lock = new Object();
    /**
     * Holds only activities whose intent action equals the string tested in onActivityCreated.
     * These activities never enter activityStack or the marked map.
     */
    public static volatile Stack<Activity> mHicarStack = new Stack<>();
    /**
     * Keyed by fully qualified class name, so a later instance of the same class replaces the
     * earlier one.
     */
    public static volatile Map<String, Activity> markedActivities = new HashMap();
    /**
     * Weak references keep tracking from holding activities in memory. The current reference is
     * cleared on pause.
     */
    public WeakReference<Activity> currentActivityRef;
    /**
     * Also set on creation, and not cleared on pause, so it can still point to an activity that is
     * no longer current.
     */
    public WeakReference<Activity> latestActivityRef;
    public String localClassName;
    public boolean markedEnabled = false;
    /**
     * Whether the app is in the foreground, as the meeting screens last reported it.
     */
    public volatile boolean appForeground = true;

    /**
     * Matches on simple class name only, so classes with the same simple name in different
     * packages both match. A null or empty name returns false without locking.
     */
    public static boolean isActivityOnStack(String simpleName) {
        if (TextUtils.isEmpty(simpleName)) {
            return false;
        }
        synchronized (lock) {
            Iterator<Activity> it = activityStack.iterator();
            while (it.hasNext()) {
                if (simpleName.equals(it.next().getClass().getSimpleName())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Iterates from the bottom of the stack, so when several instances of one class are present,
     * the oldest is returned.
     */
    public static Activity findActivityByName(String simpleName) {
        if (TextUtils.isEmpty(simpleName)) {
            return null;
        }
        synchronized (lock) {
            Iterator<Activity> it = activityStack.iterator();
            while (it.hasNext()) {
                Activity next = it.next();
                if (simpleName.equals(next.getClass().getSimpleName())) {
                    return next;
                }
            }
            return null;
        }
    }

    public static Stack<Activity> getActivityStack() {
        Stack<Activity> stack;
        synchronized (lock) {
            // Returns the shared stack object itself, not a copy. The lock covers only reading the
            // field.
            stack = activityStack;
        }
        return stack;
    }

    public static synchronized ActivityTracker getInstance() {
        ActivityTracker activityTracker;
        synchronized (ActivityTracker.class) {
            if (instance == null) {
                instance = new ActivityTracker();
            }
            activityTracker = instance;
        }
        return activityTracker;
    }

    public ActivityTracker() {
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivityRef = new WeakReference<>(activity);
        this.latestActivityRef = new WeakReference<>(activity);
    }

    public void setAppForeground(boolean foreground) {
        this.appForeground = foreground;
    }

    /**
     * The latest activity set as current, kept after it was paused; null when none is left.
     */
    public Activity getLastActivity() {
        return this.latestActivityRef == null ? null : this.latestActivityRef.get();
    }

    public void setMarkedEnabled(boolean markedEnabled) {
        this.markedEnabled = markedEnabled;
    }

    /**
     * Finishes every live marked activity except one whose class name equals the given activity's;
     * passing null finishes them all. Entries whose activity is null or already destroyed stay in
     * the map. Marking is switched off afterward, so later activities are not recorded until it is
     * enabled again.
     */
    public void finishMarkedActivities(Activity activity) {
        HCLog.debug(TAG, "finishAllMarkedActivity");
        synchronized (lock) {
            Iterator<String> it = markedActivities.keySet().iterator();
            while (it.hasNext()) {
                String next = it.next();
                if (activity == null || !activity.getClass().getName().equals(next)) {
                    Activity activity2 = markedActivities.get(next);
                    if (activity2 != null && !activity2.isDestroyed()) {
                        // Removing through the iterator lets entries leave the map while its key
                        // set is being iterated.
                        it.remove();
                        activity2.finish();
                    }
                }
            }
            setMarkedEnabled(false);
        }
    }

    public Activity getTopActivity() {
        synchronized (lock) {
            if (!activityStack.empty()) {
                return activityStack.peek();
            }
            return null;
        }
    }

    /**
     * Falls back in this order: the current activity, then the latest one if its referent is still
     * alive, then the top of the main stack. Returns null only when all three are empty.
     */
    public Activity getResumeActivity() {
        if (getCurrentActivity() != null) {
            return getCurrentActivity();
        }
        if (this.latestActivityRef == null || this.latestActivityRef.get() == null) {
            HCLog.info(TAG, "getResumeActivity and latestActivity null use getCurActivity");
            return getTopActivity();
        }
        HCLog.info(TAG, "getResumeActivity null use latestActivity");
        return this.latestActivityRef.get();
    }

    public Activity getHicarTopActivity() {
        synchronized (lock) {
            if (!mHicarStack.empty()) {
                return mHicarStack.peek();
            }
            return null;
        }
    }

    public void onActivityCreated(Activity activity) {
        // Set before taking the lock, for every created activity, including those routed to the
        // second stack.
        this.latestActivityRef = new WeakReference<>(activity);
        synchronized (lock) {
            // An activity with no intent, no action, or a different action counts as regular.
            if (activity.getIntent() == null || activity.getIntent().getAction() == null || !activity.getIntent().getAction().equals("huawei.intent.action.HICAR")) {
                activityStack.add(activity);
                if (this.markedEnabled) {
                    markedActivities.put(activity.getClass().getName(), activity);
                }
            } else {
                mHicarStack.add(activity);
            }
        }
    }

    public void onActivityDestroyed(Activity activity) {
        synchronized (lock) {
            if (activity.getIntent() == null || activity.getIntent().getAction() == null || !activity.getIntent().getAction().equals("huawei.intent.action.HICAR")) {
                activityStack.remove(activity);
                // The marked entry is removed by class name, not by instance.
                markedActivities.remove(activity.getClass().getName());
            } else {
                mHicarStack.remove(activity);
            }
        }
    }

    public void onActivityPaused(Activity activity) {
        // Compares identity with the current referent, so pausing any other activity leaves the
        // current reference untouched. The paused activity's local class name is kept for
        // getLocalClassName.
        if (activity == getCurrentActivity()) {
            this.localClassName = activity.getLocalClassName();
            this.currentActivityRef = null;
        }
    }

    public String getLocalClassName() {
        return this.localClassName;
    }

    public Activity getCurrentActivity() {
        WeakReference<Activity> weakReference = this.currentActivityRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public boolean isActivityAlive(Activity activity) {
        // A null, finishing or destroyed activity counts as not alive.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return true;
    }
}
