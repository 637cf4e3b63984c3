package unnamed;

/**
 * Screen-sharing notice (event 2123) of the data conference.
 */
public class AsMessage2123 extends RawConfMessage {
}
