package unnamed;

/**
 * Host hook for meeting queries, set through MeetingConfig.
 */
public interface QueryConfHandle {
}
