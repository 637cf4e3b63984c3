package unnamed;

/**
 * Host hook for the meeting QR code, set through MeetingConfig.
 */
public interface QrCodeHandle {
}
