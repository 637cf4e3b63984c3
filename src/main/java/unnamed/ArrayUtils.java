package unnamed;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {
    public static <T> List<T> asList(T[] value) {
        // The returned list is fixed-size and writes through to the array.
        return Arrays.asList(value);
    }

    /**
     * A copy of the first len bytes, padded with zeros when len is longer; null gives an empty
     * array.
     */
    public static byte[] copyOf(byte[] value, int len) {
        if (value == null) {
            return new byte[0];
        }
        return Arrays.copyOf(value, len);
    }

    /**
     * A copy of the bytes from from (inclusive) to to (exclusive); null gives an empty array.
     */
    public static byte[] copyRange(byte[] value, int from, int to) {
        if (value == null) {
            return new byte[0];
        }
        return Arrays.copyOfRange(value, from, to);
    }
}
