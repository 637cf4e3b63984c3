package unnamed;

/**
 * The host app's hook for its own activities; MeetingConfig hands it out (deprecated there, none by default).
 */
public interface ActivityHandle {
}
