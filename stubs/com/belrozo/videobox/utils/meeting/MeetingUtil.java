/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.ConfActivity;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.ZoomSDK;

/** Leaving or ending the meeting in progress. */
public class MeetingUtil {
    private MeetingUtil() {
    }

    /** Leaves the meeting; the meeting screen closes when the meeting service is idle again. */
    public static void leaveConf(ConfActivity activity) {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.leaveCurrentMeeting(false);
        }
    }

    /** Ends the meeting for everyone. */
    public static void endConf() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.leaveCurrentMeeting(true);
        }
    }

    /**
     * The register prompt closed (by Register, Cancel or back): an unregistered user cannot stay,
     * so the meeting is left; after registering in the browser the user joins again.
     */
    public static void handleRegisterDialogClosed(ConfActivity activity) {
        leaveConf(activity);
    }
}
