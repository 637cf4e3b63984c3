package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 邀请与会者共享
 */
public class ScreenShareOptionCmd extends BaseOption {
    @Override
    public String tag() {
        return "ScreenShareOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.SCREEN_SHARE;
    }

    /**
     * Only the base handling. The attendee menu (ConferenceDialogManager.handleAttendeeOption)
     * has already acted before it executes this option: for an attendee with media, event 50
     * makes the meeting screen start the local share (own row) or invite that attendee to share;
     * without media it asks the host to give the attendee media first. Inviting again here would
     * send the attendee a second invitation, or one to an attendee without media.
     */
    @Override
    public void execute(Object object) {
        super.execute(object);
    }
}
