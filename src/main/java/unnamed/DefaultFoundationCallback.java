package unnamed;

/**
 * The foundation callback the SDK start registers with ThreadManager when the host brings none of
 * its own. It carries no behaviour of its own: ThreadManager keeps it only so that a callback is
 * always set.
 */
public class DefaultFoundationCallback {
}
