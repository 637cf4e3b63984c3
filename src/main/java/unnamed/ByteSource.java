package unnamed;

/**
 * Anything whose content can be read out as one byte array, as ByteArrayBuffer takes it.
 */
public interface ByteSource {
    byte[] toByteArray();
}
