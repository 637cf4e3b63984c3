package unnamed;

/**
 * Host hook for the speaker, set through MeetingConfig.
 */
public interface SpeakerHandle {
}
