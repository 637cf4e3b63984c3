package unnamed;

/**
 * Knows which attendee the video pages show in the major (large) view, by combined id; the page
 * fragments tell it whenever they pick one. Null while no page shows a major view.
 */
public class AttendeeVideoManager {
    private static final AttendeeVideoManager INSTANCE = new AttendeeVideoManager();

    public volatile String majorCombinedId;

    public static AttendeeVideoManager getInstance() {
        return INSTANCE;
    }

    public void selectMajorAttendee(String combinedId) {
        this.majorCombinedId = combinedId;
    }
}
