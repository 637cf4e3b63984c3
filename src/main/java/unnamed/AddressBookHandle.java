package unnamed;

/**
 * The host app's address-book hook; MeetingConfig hands it out (deprecated there, none by default).
 */
public interface AddressBookHandle {
}
