/*
 * Reports whether a call repeats one made within a window of milliseconds, using one static
 * timestamp that every caller shares. A negative duration means the 600 ms default.
 */
package unnamed;

public final class ClickThrottle {
    public static long lastCheckTime;
    public static boolean isRepeatWithin(int mKikThrottleDuration) {
        if (mKikThrottleDuration < 0) {
            return isRepeatDefault();
        } else {
            return isWithinInterval(mKikThrottleDuration);
        }
    }
    // Returns true while still inside the interval after the last recorded time; otherwise records now.
    public static boolean isWithinInterval(int mKikThrottleDuration) {
        long currentTime = System.currentTimeMillis();
        // A repeat does not move lastCheckTime, so the window runs from the last accepted call. A
        // clock that went back, or a zero duration, counts as no repeat.
        if (currentTime > lastCheckTime && currentTime - lastCheckTime < mKikThrottleDuration) {
            return true;
        } else {
            lastCheckTime = currentTime;
            return false;
        }
    }
    public static boolean isRepeatDefault() {
        int mKikThrottleDuration = 600;
        return isWithinInterval(mKikThrottleDuration);
    }
}
