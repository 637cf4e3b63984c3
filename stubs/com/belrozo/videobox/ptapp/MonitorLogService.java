/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.monitor.event.MeetingEvent;

import us.zoom.androidlib.util.ZMLog;

/** Usage tracking of the SDK; the stand-in has no tracking server, so events go to the log. */
public class MonitorLogService {
    private static final String TAG = "MonitorLogService";

    private MonitorLogService() {
    }

    public static void eventTrack(MeetingEvent event) {
        if (event != null) {
            ZMLog.i(TAG, "track %s", event);
        }
    }
}
