package unnamed;

/**
 * The host's video options in ClientOptions. The host passes none, so ClientOptions keeps no value
 * and the built-in defaults apply.
 */
public interface VideoConfig {
}
