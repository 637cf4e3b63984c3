package unnamed;

/**
 * Host hook for the meeting menu, set through MeetingConfig.
 */
public interface ConfMenuHandle {
}
