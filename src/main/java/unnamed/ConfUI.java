package unnamed;

/**
 * The conference UI's static registry of hooks and helpers, under the name its callers use.
 * AvatarLoader holds it (its log tag is "ConfUI"); its static members are reached through this
 * name as well.
 */
public class ConfUI extends AvatarLoader {
    /**
     * Whether the rename dialog offers to keep an anonymous user's nickname: the flag AvatarLoader
     * keeps as muteOnEntryEnabled (GuestFragment reads it under that name for the same dialog).
     */
    public static boolean isEnableSaveAnonymousNickName() {
        return isMuteOnEntryEnabled();
    }
}
