package unnamed;

/**
 * The host's media settings, handed in through ClientOptions. The conference code only passes
 * them on and reads nothing from them.
 */
public interface MediaParams {
}
