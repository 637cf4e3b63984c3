package unnamed;

/**
 * Host hook for the participant list, set through MeetingConfig.
 */
public interface ParticipantHandle {
}
