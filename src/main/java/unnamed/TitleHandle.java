package unnamed;

/**
 * The host's meeting title handle in MeetingConfig. The host sets none, so MeetingConfig hands out null and
 * the built-in behaviour applies.
 */
public interface TitleHandle {
}
