package unnamed;

/**
 * The host app's hook for meeting actions; MeetingConfig hands it out (none is set by default).
 */
public interface ActionHandle {
}
