package unnamed;

/**
 * Mutes or unmutes the local microphone, in a conference or in a call, through DeviceHelperImpl's
 * local-mic rule (in a conference, unmuting is refused for attendees who are neither host nor
 * cohost when the conference does not allow unmute) and shows the result on the meeting view.
 */
public class AudioMuteHelper {
    private final DeviceHelperImpl deviceHelper;

    public AudioMuteHelper(ConfMeetingView meetingView) {
        this.deviceHelper = new DeviceHelperImpl(meetingView);
    }

    public ConfMuteHandler getConfMuteHandler() {
        return new ConfMuteHandler();
    }

    public CallMuteHandler getCallMuteHandler() {
        return new CallMuteHandler();
    }

    public class ConfMuteHandler {
        public void setConfMute(boolean isMute) {
            deviceHelper.setMirror(isMute);
        }
    }

    public class CallMuteHandler {
        public void setCallMute(boolean isMute) {
            deviceHelper.setMirror(isMute);
        }
    }
}
