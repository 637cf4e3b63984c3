package unnamed;

/**
 * Host hook for the address book, set through MeetingConfig (deprecated there).
 */
public interface AddressBookHandle {
}
