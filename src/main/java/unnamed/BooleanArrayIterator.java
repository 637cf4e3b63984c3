/*
 * Iterates a boolean array from index 0 upward; hasNext compares the position with the array
 * length.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanArrayIterator extends BooleanIteratorBase {
    public final boolean[] array;
    public int index;

    public BooleanArrayIterator(boolean[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public boolean nextBoolean() {
        try {
            boolean[] values = this.array;
            int current = this.index;
            // The index advances before the read; on an out-of-range read it is stepped back so it
            // stays at the length, and the failure is rethrown as NoSuchElementException as
            // Iterator requires.
            this.index = current + 1;
            return values[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }
}
