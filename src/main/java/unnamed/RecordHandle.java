package unnamed;

/**
 * Host hook for recording in the meeting, set through MeetingConfig.
 */
public interface RecordHandle {
}
