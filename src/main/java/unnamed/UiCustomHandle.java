package unnamed;

/**
 * Host hook for UI customisation, set through MeetingConfig.
 */
public interface UiCustomHandle {
}
