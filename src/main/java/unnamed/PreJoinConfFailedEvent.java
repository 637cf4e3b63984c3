package unnamed;

/**
 * Posted when joining failed before the meeting screen was ready.
 */
public class PreJoinConfFailedEvent {
}
