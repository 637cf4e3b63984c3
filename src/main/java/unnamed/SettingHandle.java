package unnamed;

/**
 * Host hook for the settings pages, set through MeetingConfig.
 */
public interface SettingHandle {
}
