package unnamed;

import org.apache.commons.collections.Unmodifiable;

/**
 * Read-only view of a ValueIterator: reads pass through and remove() always throws.
 */
public final class UnmodifiableMapIterator implements ValueIterator, Unmodifiable {

    public ValueIterator iterator;

    /**
     * Factory method to create an unmodifiable iterator.
     * <p>
     * If the iterator passed in is already unmodifiable, it is returned.
     *
     * @param iterator the iterator to decorate, must not be null
     * @return an unmodifiable iterator
     * @throws IllegalArgumentException if the iterator is null
     */
    public static ValueIterator decorate(ValueIterator iterator) {
        if (iterator == null) {
            throw new IllegalArgumentException("MapIterator must not be null");
        }
        // An iterator already marked unmodifiable is returned unchanged, so decorating twice never
        // nests wrappers.
        if (iterator instanceof Unmodifiable) {
            return iterator;
        }
        return new UnmodifiableMapIterator(iterator);
    }

    private UnmodifiableMapIterator(ValueIterator iterator) {
        super();
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove() is not supported");
    }

    @Override
    public Object getValue() {
        return iterator.getValue();
    }
}
