package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.apache.commons.collections.buffer.BoundedFifoBuffer;

/**
 * Iterator of {@link BoundedFifoBuffer} object.
 *
 */
public class BoundedFifoBufferIterator implements Iterator {

    public final BoundedFifoBuffer buffer;

    /**
     * Index of the element that would be returned by a subsequent CALL TO NEXT.
     */
    public int nextIndex;

    /**
     * Index of the element that was returned by a most recent CALL TO NEXT.
     */
    public int lastReturnedIndex;

    /**
     * Used to remember whether the queue is full or not;
     */
    public boolean isFull;

    public BoundedFifoBufferIterator(BoundedFifoBuffer buffer) {
        this.buffer = buffer;
        nextIndex = buffer.start;
        lastReturnedIndex = -1; // invalid
        // The flag is copied because a full buffer has start equal to end, and hasNext would
        // otherwise report no elements.
        isFull = buffer.full;
    }

    /**
     * Returns true if more elements exist.
     */
    public boolean hasNext() {
        return (isFull || (nextIndex != buffer.end));
    }

    /**
     * Returns the next element. If there are no more elements, a NoSuchElementException is thrown.
     */
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        // Cleared after the first step, so iteration stops once nextIndex comes back round to end.
        isFull = false;
        lastReturnedIndex = nextIndex;
        nextIndex = buffer.increment(lastReturnedIndex);

        return buffer.elements[lastReturnedIndex];
    }

    /**
     * Removes the element that was returned by NEXT. If not preceded by NEXT, an IllegalState
     * exception is thrown.
     */
    public void remove() {
        // make sure next has been called first
        if (lastReturnedIndex == -1) {
            throw new IllegalStateException();
        }

        // remove the element.
        if (lastReturnedIndex == buffer.start) {
            // If it's at the start, use the standard remove.
            buffer.remove();
            // Removing at start only advances start, and nextIndex already points at the new first
            // element, so no index shift is needed.
            lastReturnedIndex = -1;
            return;
        } else {
            int i = lastReturnedIndex + 1;
            // No wrap between the removed slot and end, so the tail shifts left by one in a single
            // copy.
            if (buffer.start < lastReturnedIndex && i < buffer.end) {
                System.arraycopy(buffer.elements, i, buffer.elements,
                    lastReturnedIndex, buffer.end - i);
            } else {
                // The range wraps, so elements move one at a time. At the array edge, slot 0 moves
                // into the last slot and the walk continues from 0.
                while (i != buffer.end) {
                    if (i >= buffer.maxElements) {
                        buffer.elements[i - 1] = buffer.elements[0];
                        i = 0;
                    } else {
                        buffer.elements[buffer.decrement(i)] =
                                buffer.elements[i];
                        i = buffer.increment(i);
                    }
                }
            }
        }

        lastReturnedIndex = -1;
        buffer.end = buffer.decrement(buffer.end);
        buffer.elements[buffer.end] = null;
        buffer.full = false;
        // The element after the removed one now sits in the removed slot, so nextIndex steps back
        // to it.
        nextIndex = buffer.decrement(nextIndex);
    }

}
