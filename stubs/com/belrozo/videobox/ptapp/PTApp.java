/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.ptapp;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/** The app side of the SDK: the call in progress, the meeting list and the current user. */
public class PTApp {
    private static PTApp instance;

    private final MeetingHelper meetingHelper = new MeetingHelper();

    private PTApp() {
    }

    public static synchronized PTApp getInstance() {
        if (instance == null) {
            instance = new PTApp();
        }
        return instance;
    }

    /** True while a meeting is connecting, in progress or still ending. */
    public boolean hasActiveCall() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        return meetingService != null && meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE;
    }

    /** Leaves the meeting in progress now; hasActiveCall turns false once the leave is done. */
    public void forceSyncLeaveCurrentCall() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.leaveCurrentMeeting(false);
        }
    }

    /**
     * Lets the app side handle what it queued while busy. The stand-in queues its work on the main
     * thread's looper, which runs it, so nothing is left here to hand on.
     */
    public void dispatchIdleMessage() {
    }

    /** Null until the SDK is initialized. */
    public MeetingHelper getMeetingHelper() {
        return ZoomSDK.getInstance().isInitialized() ? meetingHelper : null;
    }

    /** The user of the meeting in progress; null outside a meeting (the stand-in has no sign-in). */
    public UserProfile getCurrentUserProfile() {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService == null) {
            return null;
        }
        InMeetingUserInfo me = inMeetingService.getUserInfoById(inMeetingService.getMyUserID());
        return me == null ? null : new UserProfile(me.getUserName());
    }
}
