package unnamed;

/**
 * Base type of the old engine's hardware encoders; the decoder keeps the encoders that its
 * decoded frames go to as a list of this type.
 */
public class BaseEncoder {
}
