package unnamed;

/**
 * The capture handler an app may put in place of the built-in one for cast sharing. TupConfig
 * offers none, so the built-in capture runs.
 */
public interface DefaultHandler {
}
