package unnamed;

/**
 * Attendee change listener.
 */
public interface ChatTargetChangeListener {
    /**
     * Attendee change callback.
     *
     * @param oldPortrait old Portrait.
     * @param newPortrait New portrait.
     */
    void onChanged(AttendeeIdentity oldPortrait, AttendeeIdentity newPortrait);
}
