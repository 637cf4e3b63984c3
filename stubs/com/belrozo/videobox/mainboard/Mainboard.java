/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.mainboard;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * The SDK's process board: it exists once the SDK has a context, is initialized with the SDK, and
 * has its conference app created while a meeting is connecting, in progress or ending.
 */
public class Mainboard {
    private static Mainboard mainboard;

    private Mainboard() {
    }

    /** Null until the SDK has been initialized once. */
    public static synchronized Mainboard getMainboard() {
        if (mainboard == null && VideoBoxApplication.getInstance() != null) {
            mainboard = new Mainboard();
        }
        return mainboard;
    }

    public boolean isInitialized() {
        return ZoomSDK.getInstance().isInitialized();
    }

    public boolean isSDKConfAppCreated() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        return meetingService != null && meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE;
    }
}
