/*
 * Forwards every ListIterator call unchanged to the wrapped iterator, using raw Object types;
 * subclasses can override single methods.
 */
package unnamed;

import java.util.ListIterator;

public class ListIteratorWrapper implements ListIterator {

    public final ListIterator iterator;

    public ListIteratorWrapper(ListIterator iterator) {
        // A null iterator is refused at construction, so no forwarding method needs its own null
        // check.
        if (iterator == null) {
            throw new IllegalArgumentException("ListIterator must not be null");
        }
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
        iterator.remove();
    }

    @Override
    public boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public Object previous() {
        return iterator.previous();
    }

    @Override
    public int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex();
    }

    @Override
    public void set(Object element) {
        iterator.set(element);
    }

    @Override
    public void add(Object element) {
        iterator.add(element);
    }
}
