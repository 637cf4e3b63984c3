package unnamed;

/**
 * The host's handle for conference links in ClientOptions. The host sets none, so ClientOptions hands
 * out null and the built-in behaviour applies.
 */
public interface ConfLinkHandle {
}
