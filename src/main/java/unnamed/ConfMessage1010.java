package unnamed;

/**
 * Conference notice (event 1010) of the data conference.
 */
public class ConfMessage1010 extends RawConfMessage {
}
