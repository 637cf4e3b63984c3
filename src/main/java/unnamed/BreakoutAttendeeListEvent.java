package unnamed;

/**
 * Event-bus message: the breakout rooms' attendee list changed.
 */
public class BreakoutAttendeeListEvent {
}
