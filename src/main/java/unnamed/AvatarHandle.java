package unnamed;

/**
 * The host app's hook for participant avatars; MeetingConfig hands it out (none is set by default).
 */
public interface AvatarHandle {
}
