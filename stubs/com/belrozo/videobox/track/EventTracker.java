/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.track;

import us.zoom.androidlib.util.ZMLog;

/** The SDK's usage events; the stand-in has no usage server and logs them. */
public class EventTracker {
    private EventTracker() {
    }

    public static void trackEvent(int eventId) {
        ZMLog.i("EventTracker", "event %d", eventId);
    }
}
