package unnamed;

/**
 * The host's settings page handle in MeetingConfig. The host sets none, so MeetingConfig hands out null and
 * the built-in behaviour applies.
 */
public interface SettingHandle {
}
