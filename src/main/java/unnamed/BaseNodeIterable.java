package unnamed;

import java.util.NoSuchElementException;

/**
 * Base of the empty iterators: there is never a next element, and nothing can be removed or read.
 */
public abstract class BaseNodeIterable {

    public boolean hasNext() {
        return false;
    }

    public Object next() {
        throw new NoSuchElementException("Iterator contains no elements");
    }

    public void remove() {
        throw new IllegalStateException("Iterator contains no elements");
    }

    public Object getValue() {
        throw new IllegalStateException("Iterator contains no elements");
    }
}
