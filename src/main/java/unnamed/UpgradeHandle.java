package unnamed;

/**
 * Host hook for app upgrades, set through MeetingConfig.
 */
public interface UpgradeHandle {
}
