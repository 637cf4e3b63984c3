package unnamed;

/**
 * The foundation handle the SDK start registers with ThreadManager when the host brings none of
 * its own. It carries no behaviour of its own: ThreadManager keeps it only so that a handle is
 * always set.
 */
public class DefaultFoundationHandler {
}
