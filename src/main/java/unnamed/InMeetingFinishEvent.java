package unnamed;

/**
 * Posted to close the in-meeting screens; finishAndRouteOthers tells whether the next route
 * opens after the meeting screen has finished.
 */
public class InMeetingFinishEvent {
    public final boolean finishAndRouteOthers;

    public InMeetingFinishEvent(boolean finishAndRouteOthers) {
        this.finishAndRouteOthers = finishAndRouteOthers;
    }
}
