package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Holds a byte array together with the number of bytes it counts as its length.
 */
public class ByteArrayBuffer {

    /**
     * Internal buffer contents
     */
    public byte[] data;

    /**
     * Creates a buffer from the encoded bytes of a string.
     *
     * @param text the string to encode into a byte array.
     */
    public ByteArrayBuffer(String text) {
        this.data = text.getBytes(StandardCharsets.UTF_8);
        this.length = this.data.length;
    }

    /**
     * Creates a buffer holding a copy of the given bytes.
     *
     * @param data the byte buffer
     */
    public ByteArrayBuffer(byte[] data) {
        // For null input the length passed is 0, so nothing is dereferenced here. The length then
        // follows the copy.
        this.data = ArrayUtils.copyOf(data, data == null ? 0 : data.length);
        this.length = this.data.length;
    }

    /**
     * Creates a buffer holding a copy of at most len of the given bytes.
     *
     * @param data the byte buffer
     * @param len the number of bytes to copy
     */
    public ByteArrayBuffer(byte[] data, int len) {
        // Clamps len to the available bytes. For example, asking for 10 from 4 bytes copies 4, and
        // null input gives 0.
        if (data == null) {
            len = 0;
        } else if (len > data.length) {
            len = data.length;
        }
        this.length = len;
        this.data = ArrayUtils.copyOf(data, len);
    }

    /**
     * Creates a buffer holding a copy of a range of the given bytes.
     *
     * @param data the byte buffer
     * @param off the start offset
     * @param len the number of bytes to copy
     */
    public ByteArrayBuffer(byte[] data, int off, int len) {
        // For null data the end equals off, so the range is empty. The length is taken from the
        // copy's size.
        this.data = ArrayUtils.copyRange(data, off, off + (data == null ? 0 : len));
        this.length = this.data.length;
    }

    /**
     * Creates a buffer with the given capacity and a length of zero.
     *
     * @param length the capacity of the buffer
     */
    public ByteArrayBuffer(int length) {
        // Space is allocated but nothing counts as content yet; the length stays 0.
        data = new byte[length];
        this.length = 0;
    }

    public ByteArrayBuffer() {
        this(0);
    }

    public ByteArrayBuffer(ByteSource main) {
        // With a null main, data stays null and length stays 0.
        if (main != null) {
            data = main.toByteArray();
            this.length = this.data.length;
        }

    }

    @Override
    public String toString() {
        // Decodes only the first length bytes, not the whole array.
        return new String(data, 0, length, StandardCharsets.UTF_8);
    }

    public int length;
}
