package unnamed;

import com.app.sdk.core.exception.ByteOverflowException;

/**
 * Writes values one after another into a fixed buffer, most significant byte first.
 */
public class BitWriter {
    public final byte[] buffer;
    public int position;

    public BitWriter(byte[] buffer) {
        this.buffer = buffer;
    }

    // Appends count zero bytes
    public static void pad(int count, BitWriter bitWriter) throws ByteOverflowException {
        for (int i = 0; i < count; i++) {
            bitWriter.writeByte((byte) 0);
        }
    }

    public void writeByte(byte value) throws ByteOverflowException {
        if (position + 1 > buffer.length) {
            throw new ByteOverflowException("failed to write byte to bytes");
        }
        buffer[position++] = value;
    }

    // Only the low 16 bits are written
    public void writeShort(int value) throws ByteOverflowException {
        writeByte((byte) (value >> 8));
        writeByte((byte) value);
    }

    public void writeInt(int value) throws ByteOverflowException {
        writeShort(value >> 16);
        writeShort(value);
    }
}
