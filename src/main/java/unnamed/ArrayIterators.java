package unnamed;

import java.util.Iterator;

public final class ArrayIterators {
    public static final <T> Iterator<T> iteratorOf(T[] arr) {
        // The array is checked as non-null under the name "array" before it is passed to qq.
        Checks.checkNotNullParameter(arr, "array");
        return new qq<>(arr);
    }
}
