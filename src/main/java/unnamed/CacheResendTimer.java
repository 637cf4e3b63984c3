package unnamed;

import java.util.Timer;

/**
 * The one-shot timer that fails the IM client's cached messages when the relogin takes too long.
 */
public class CacheResendTimer extends Timer {
    public CacheResendTimer(String name) {
        super(name);
    }

    /**
     * Drops the cancelled tasks the timer still holds.
     */
    public void release() {
        purge();
    }
}
