/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.utils.meeting;

/** Meeting options packed into one tracked value. */
public class MeetingFlagUtils {
    public static final int OPTION_JOIN_BEFORE_HOST = 1;
    public static final int OPTION_USE_PMI = 2;

    private MeetingFlagUtils() {
    }

    public static int toOptionValue(boolean canJoinBeforeHost, boolean usePmiAsMeetingId) {
        return (canJoinBeforeHost ? OPTION_JOIN_BEFORE_HOST : 0) | (usePmiAsMeetingId ? OPTION_USE_PMI : 0);
    }
}
