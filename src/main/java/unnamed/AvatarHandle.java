package unnamed;

/**
 * Host hook for member avatars, set through MeetingConfig.
 */
public interface AvatarHandle {
}
