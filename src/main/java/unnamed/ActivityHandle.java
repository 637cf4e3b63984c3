package unnamed;

/**
 * Host hook for the host's activities, set through MeetingConfig (deprecated there).
 */
public interface ActivityHandle {
}
