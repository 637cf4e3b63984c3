/*
 * Throttles calls per String key with one static map of last accepted times, shared by all
 * callers.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RateLimiter {
    public static Map<String, Long> lastCallTimes = new HashMap<>();

    /**
     * The first call for a key is never limited. After that, a call is limited while fewer than
     * period ms have passed since the last unlimited call, and limited calls leave that time
     * unchanged. With period 1000: t=0 false, t=400 true, t=1000 false and the time resets.
     */
    public static boolean isRateLimited(String key, long period) {
        long currentTime = System.currentTimeMillis();
        if (!lastCallTimes.containsKey(key)) {
            lastCallTimes.put(key, currentTime);
            return false;
        }

        long lastCallTime = lastCallTimes.get(key);
        long diff = currentTime - lastCallTime;

        // A diff below zero counts as not limited and resets the timestamp.
        boolean isLimited = diff < period && diff >= 0;
        if (!isLimited) {
            lastCallTimes.put(key, currentTime);
        }
        return isLimited;
    }

    public static boolean isRateLimitedDefault(String key) {
        return isRateLimited(key, 1000);
    }
}
