/*
 * Runnable posted by StartMeetingDialog on an activity's decor view. It re-checks every 100 ms
 * until PTApp reports no active call, then calls ConfActivity.startMeeting with the stored number
 * and id. If that call succeeds, it records a MeetingEventBuilder event for the meeting item found
 * by number. All fields are final, so re-posting this same instance is what repeats the wait.
 */
package com.belrozo.videobox.dialog.conf;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.monitor.event.MeetingEventBuilder;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.MonitorLogService;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.MeetingInfoUtils;
import com.belrozo.videobox.utils.meeting.MeetingFlagUtils;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Waits until no call is active, then starts the meeting and tracks the start event.
 */
final class StartMeetingTask implements Runnable {
    private final ZMActivity activity;
    private final long meetingNumber;
    private final String meetingId;

    StartMeetingTask(ZMActivity activity, long meetingNumber, String meetingId) {
        this.activity = activity;
        this.meetingNumber = meetingNumber;
        this.meetingId = meetingId;
    }

    @Override
    public final void run() {
        if (PTApp.getInstance().hasActiveCall()) {
            // There is no retry limit; the task re-posts itself for as long as a call stays
            // active.
            activity.getWindow().getDecorView().postDelayed(this, 100L);
            return;
        }
        // The event is tracked only when startMeeting returns true, a MeetingHelper exists, and a
        // meeting item is found for meetingNumber.
        if (ConfActivity.startMeeting(activity, meetingNumber, meetingId)) {
            MeetingHelper meetingHelper = PTApp.getInstance().getMeetingHelper();
            if (meetingHelper != null) {
                MeetingInfoProtos.MeetingInfoProto meetingItem = meetingHelper.getMeetingItemByNumber(meetingNumber);
                if (meetingItem != null) {
                    // The event records several fields from the meeting item. It records whether
                    // the type is REPEAT and the two video flags negated from their "off" getters.
                    // It records join-before-host, PMI use, and their combined option value from
                    // MeetingFlagUtils. It also records profile info, start time, duration and
                    // time zone id.
                    MonitorLogService.eventTrack(new MeetingEventBuilder().setEvent(0, 0, 3).put(12, false).put(18, meetingItem.getType() == MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT).put(19, !meetingItem.getHostVideoOff()).put(20, !meetingItem.getAttendeeVideoOff()).put(25, meetingItem.getCanJoinBeforeHost()).put(27, meetingItem.getUsePmiAsMeetingID()).put(22, MeetingFlagUtils.toOptionValue(meetingItem.getCanJoinBeforeHost(), meetingItem.getUsePmiAsMeetingID())).setProfileInfo(MeetingInfoUtils.getProfileInfo(PTApp.getInstance().getCurrentUserProfile(), meetingItem)).put(15, meetingItem.getStartTime()).put(16, meetingItem.getDuration()).put(1, meetingItem.getTimeZoneId()).build());
                }
            }
        }
    }
}
