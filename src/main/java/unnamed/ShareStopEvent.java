package unnamed;

/**
 * Posted (sticky) when this device's share has stopped.
 */
public class ShareStopEvent {
}
