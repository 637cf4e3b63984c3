/*
 * Iterates a long array in order from index 0, reading the caller's array directly rather than a
 * copy.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

/**
 * long数组的迭代器
 */
public final class LongArrayIterator extends kotlin.collections.LongIterator {
    /**
     * 数组的索引值
     */
    public int index;

    /**
     * 原始的数组
     */
    public final long[] array;

    /**
     * 构造方法
     *
     * @param array 原始的数组
     */
    public LongArrayIterator(long[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public long nextLong() {
        try {
            return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException io) {
            // The post-increment has already moved index past the end, so it is stepped back. For
            // a 2-element array, index stays at 2 after a failed third call, and hasNext keeps
            // returning false.
            this.index--;
            throw new NoSuchElementException(io.getMessage());
        }
    }
}
