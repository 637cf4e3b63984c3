package unnamed;

/**
 * Host hook for audio and video devices, set through MeetingConfig.
 */
public interface DeviceHandle {
}
