/*
 * Decodes bytes as UTF-8 through okio's ByteString and passes null through as null instead of
 * throwing.
 */
package unnamed;

import okio.ByteString;

/**
 * Helper class for Converting ByteString to String.
 */
public class StringConverter {

    public static String toStringOrNull(ByteString byteString) {
        if (byteString == null) {
            return null;
        } else {
            // Malformed UTF-8 sequences decode to the replacement character rather than failing.
            return byteString.utf8();
        }
    }

    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else {
            return ByteString.of(bytes).utf8();
        }
    }
}
