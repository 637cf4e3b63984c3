package unnamed;

/**
 * Posted when the breakout attendee map (who asks for help in which room) has changed; the
 * breakout list refreshes on it.
 */
public class BreakoutUpdateAttendeeMapEvent {
}
