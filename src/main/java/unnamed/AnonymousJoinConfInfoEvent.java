package unnamed;

/**
 * Posted sticky by the anonymous join page when the meeting asks for phone verification: the
 * meeting ID and the camera and microphone choices, which the verification pages carry on to the
 * join that follows.
 */
public class AnonymousJoinConfInfoEvent {
    public final String confId;

    public final boolean cameraOn;

    public final boolean micOn;

    public AnonymousJoinConfInfoEvent(String confId, boolean cameraOn, boolean micOn) {
        this.confId = confId;
        this.cameraOn = cameraOn;
        this.micOn = micOn;
    }

    public String getConfId() {
        return confId;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public boolean isMicOn() {
        return micOn;
    }
}
