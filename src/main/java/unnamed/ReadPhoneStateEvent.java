package unnamed;

/**
 * Posted when the phone-state permission has been granted, so call-state listening can start.
 */
public class ReadPhoneStateEvent {
}
