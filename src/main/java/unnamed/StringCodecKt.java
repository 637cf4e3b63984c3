/*
 * Static helpers converting between strings and UTF-8 bytes, plus a factory for a new
 * ReentrantLock; toBytes throws NullPointerException for null.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;
import kotlin.text.Charsets;

public final class StringCodecKt {
    public static final byte[] toBytes(String str) {
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        return bytes;
    }

    public static final String toUtf8String(byte[] bytes) {
        return new String(bytes, Charsets.UTF_8);
    }

    public static final ReentrantLock newReentrantLock() {
        return new ReentrantLock();
    }
}
