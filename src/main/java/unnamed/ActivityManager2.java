package unnamed;

/**
 * ActivityTracker under the name some screens use (getInstance().getResumeActivity(),
 * isActivityAlive ...); it adds nothing.
 */
public class ActivityManager2 extends ActivityTracker {
}
