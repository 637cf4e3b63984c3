/*
 * Walks a byte array from front to back as a Kotlin ByteIterator, using index as the next position
 * to read.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ByteArrayIterator extends kotlin.collections.ByteIterator {
    public final byte[] array;
    public int index;

    public ByteArrayIterator(byte[] array) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public byte nextByte() {
        try {
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the post-increment, so a failed call leaves index at the array length and
            // hasNext stays false.
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
