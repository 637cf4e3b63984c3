package unnamed;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {
    public static <T> List<T> asList(T[] value) {
        // The returned list is fixed-size and writes through to the array.
        return Arrays.asList(value);
    }
}
