package unnamed;

/**
 * Remembers whose video the current meeting page shows in its major (large) view. The page
 * fragments report the combined id each time they lay out their views; null when no one is there.
 */
public class MajorVideoTracker {
    private static final MajorVideoTracker INSTANCE = new MajorVideoTracker();

    public volatile String majorCombinedId;

    public static MajorVideoTracker getInstance() {
        return INSTANCE;
    }

    public void updateMajorCombinedId(String combinedId) {
        this.majorCombinedId = combinedId;
    }
}
