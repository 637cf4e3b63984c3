package unnamed;

/**
 * The payload that comes with a conference message; each kind of payload (ByteData ...) is a
 * subclass, and receivers check which kind they got.
 */
public class BaseSource {
}
