package unnamed;

/**
 * A contact picker (ConfUI's contact picker) that keeps a selection and can clear it; the
 * add-attendee flow resets it once the picked attendees are sent.
 */
public interface ResettableContactPicker extends ActivityLauncher {
    void reset();
}
