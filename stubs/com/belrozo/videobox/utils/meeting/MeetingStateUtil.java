/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.utils.meeting;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/** Whether the meeting in progress can take an action itself. */
public class MeetingStateUtil {
    private MeetingStateUtil() {
    }

    /**
     * True when an invitation can be accepted from the meeting screen (which switches to the
     * invited meeting): only once the meeting is in progress; while it is still connecting or
     * ending, the app side takes the invitation.
     */
    public static boolean canAcceptInConf() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        return meetingService != null && meetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING;
    }
}
