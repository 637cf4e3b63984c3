package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayIterators {
    public static final <T> Iterator<T> iteratorOf(T[] arr) {
        // The array is checked as non-null under the name "array" before the iterator is made.
        Intrinsics.checkNotNullParameter(arr, "array");
        return kotlin.jvm.internal.ArrayIteratorKt.iterator(arr);
    }
}
