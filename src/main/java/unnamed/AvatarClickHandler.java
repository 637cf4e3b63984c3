package unnamed;

/**
 * The host app's hook for a tap on a participant's avatar; ConfUI hands it out (none by default).
 */
public interface AvatarClickHandler {
}
