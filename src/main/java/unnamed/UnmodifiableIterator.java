/*
 * Wraps an iterator so it can be read but not changed. hasNext and next pass through, and remove
 * always throws.
 */
package unnamed;

import org.apache.commons.collections.Unmodifiable;

import java.util.Iterator;

public final class UnmodifiableIterator implements Iterator, Unmodifiable {
    public Iterator delegate;

    private UnmodifiableIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    public static Iterator wrap(Iterator delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("Iterator must not be null");
        }
        // An iterator already marked Unmodifiable is returned as is, so no second layer is added.
        // Null is rejected before any wrapping.
        if (delegate instanceof Unmodifiable) {
            return delegate;
        }
        return new UnmodifiableIterator(delegate);
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove() is not supported");
    }
}
