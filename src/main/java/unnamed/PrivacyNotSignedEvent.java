package unnamed;

/**
 * Posted when login finds that the privacy statement has not been accepted.
 */
public class PrivacyNotSignedEvent {
}
