package unnamed;

/**
 * Whiteboard data notice (event 2833) of the data conference.
 */
public class ConfMessage2833 extends RawConfMessage {
}
