package unnamed;

/**
 * Screen-sharing notice (event 2153) of the data conference.
 */
public class AsMessage2153 extends RawConfMessage {
}
