package unnamed;

/**
 * Event-bus message: the map of which attendee is in which breakout room changed.
 */
public class BreakoutUpdateAttendeeMapEvent {
}
