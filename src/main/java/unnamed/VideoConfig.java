package unnamed;

/**
 * The host's video settings, handed in through ClientOptions. The conference code only passes
 * them on and reads nothing from them.
 */
public interface VideoConfig {
}
