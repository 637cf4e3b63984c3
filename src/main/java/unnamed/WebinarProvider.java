package unnamed;

/**
 * Supplies the host app's webinar settings; AvatarLoader hands out none by default.
 */
public interface WebinarProvider {
}
