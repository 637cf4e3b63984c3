/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

/** The local user's audio in the stand-in meeting: connected or not, muted or not. */
public class InMeetingAudioController {
    public enum MobileRTCMicrophoneError {
        MIC_MUTED,
        FEEDBACK_DETECTED,
        MIC_UNAVAILABLE
    }

    private final InMeetingService service;
    private boolean audioConnected;
    private boolean myAudioMuted;

    InMeetingAudioController(InMeetingService service) {
        this.service = service;
    }

    public boolean isAudioConnected() {
        return audioConnected;
    }

    public void connectAudio(boolean connect) {
        this.audioConnected = connect;
        service.notifyMyAudioStatus(audioConnected, myAudioMuted);
    }

    public boolean isMyAudioMuted() {
        return myAudioMuted;
    }

    public void muteMyAudio(boolean mute) {
        this.myAudioMuted = mute;
        service.notifyMyAudioStatus(audioConnected, myAudioMuted);
    }

    void reset(boolean muted) {
        this.audioConnected = false;
        this.myAudioMuted = muted;
    }
}
