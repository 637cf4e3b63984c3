/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

/** The join settings, kept as set; the stand-in meeting reads them when it starts. */
public class MeetingSettingsHelper {
    private boolean enable720p;
    private boolean autoConnectVoIP;
    private boolean muteMicrophoneWhenJoin;
    private boolean turnOffVideoWhenJoin;
    private boolean videoOnWhenMyShare;
    private boolean largeShareVideoScene;
    private boolean noLeaveMeetingButtonForHost;
    private boolean leaveMeetingWhenTaskRemovedDisabled;
    private boolean selectJoinAudioDlgDisabled;
    private boolean noInviteH323RoomCallIn;
    private boolean noInviteH323RoomCallOut;

    public void enable720p(boolean enable) {
        this.enable720p = enable;
    }

    public boolean is720PEnabled() {
        return enable720p;
    }

    public void setAutoConnectVoIPWhenJoinMeeting(boolean enable) {
        this.autoConnectVoIP = enable;
    }

    public boolean isAutoConnectVoIPWhenJoinMeetingEnabled() {
        return autoConnectVoIP;
    }

    public void setMuteMyMicrophoneWhenJoinMeeting(boolean enable) {
        this.muteMicrophoneWhenJoin = enable;
    }

    public boolean isMuteMyMicrophoneWhenJoinMeetingEnabled() {
        return muteMicrophoneWhenJoin;
    }

    public void setTurnOffMyVideoWhenJoinMeeting(boolean enable) {
        this.turnOffVideoWhenJoin = enable;
    }

    public boolean isTurnOffMyVideoWhenJoinMeetingEnabled() {
        return turnOffVideoWhenJoin;
    }

    /**
     * From here down the setters only store their flag, which nothing in this stub reads, unlike
     * the SDK, where these settings change how the meeting behaves.
     */
    public void setVideoOnWhenMyShare(boolean enable) {
        this.videoOnWhenMyShare = enable;
    }

    public void setLargeShareVideoSceneEnabled(boolean enable) {
        this.largeShareVideoScene = enable;
    }

    public void setNoLeaveMeetingButtonForHostEnabled(boolean enable) {
        this.noLeaveMeetingButtonForHost = enable;
    }

    public void disableLeaveMeetingWhenTaskRemoved(boolean disable) {
        this.leaveMeetingWhenTaskRemovedDisabled = disable;
    }

    public void disableAutoShowSelectJoinAudioDlgWhenJoinMeeting(boolean disable) {
        this.selectJoinAudioDlgDisabled = disable;
    }

    public void setNoInviteH323RoomCallInEnabled(boolean enable) {
        this.noInviteH323RoomCallIn = enable;
    }

    public void setNoInviteH323RoomCallOutEnabled(boolean enable) {
        this.noInviteH323RoomCallOut = enable;
    }
}
