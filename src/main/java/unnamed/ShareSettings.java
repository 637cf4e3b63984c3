package unnamed;

/**
 * Adds no members of its own to MeetingView.
 */
public interface ShareSettings extends MeetingView {}
