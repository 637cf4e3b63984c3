package unnamed;

/**
 * Host hook for page titles, set through MeetingConfig (deprecated there).
 */
public interface TitleHandle {
}
