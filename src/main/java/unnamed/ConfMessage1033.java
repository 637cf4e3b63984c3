package unnamed;

/**
 * Conference notice (event 1033) of the data conference.
 */
public class ConfMessage1033 extends RawConfMessage {
}
