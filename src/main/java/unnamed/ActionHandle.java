package unnamed;

/**
 * Host hook for actions the host carries out, set through MeetingConfig.
 */
public interface ActionHandle {
}
