package unnamed;

/**
 * Supplies the language the meeting UI shows; AvatarLoader hands out none by default.
 */
public interface LocaleProvider {
}
