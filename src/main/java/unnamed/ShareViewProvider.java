package unnamed;

/**
 * Supplies a custom share view for the meeting; AvatarLoader hands out none by default.
 */
public interface ShareViewProvider {
}
