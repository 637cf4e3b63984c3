package unnamed;

/**
 * The host's UI customisation handle in MeetingConfig. The host sets none, so MeetingConfig hands out null and
 * the built-in behaviour applies.
 */
public interface UiCustomHandle {
}
