package unnamed;

/**
 * Posted when the server certificate fails verification.
 */
public class CaVerifyFailedEvent {
}
