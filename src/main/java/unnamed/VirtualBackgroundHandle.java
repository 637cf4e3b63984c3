package unnamed;

/**
 * Host hook for virtual backgrounds, set through MeetingConfig.
 */
public interface VirtualBackgroundHandle {
}
