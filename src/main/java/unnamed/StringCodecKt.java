package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class StringCodecKt {
    /**
     * Encoding and decoding share the charset aa0.b, so change both together.
     */
    public static final byte[] toBytes(String str) {
        byte[] bytes = str.getBytes(aa0.b);
        return bytes;
    }

    public static final String toUtf8String(byte[] bytes) {
        return new String(bytes, aa0.b);
    }

    public static final ReentrantLock newReentrantLock() {
        return new ReentrantLock();
    }
}
