package unnamed;

/**
 * Host hook for the in-meeting menus, set through MeetingConfig.
 */
public interface InMeetingMenuHandle {
}
