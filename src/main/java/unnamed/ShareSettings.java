package unnamed;

/**
 * The network check page (NetworkDetectionActivity) as its presenter sees it.
 */
public interface ShareSettings extends MeetingView {
    void finishActivity();
}
