/*
 * Gives a List view over a decorated collection by forwarding every index-based List method to the
 * wrapped list. Methods that do not use an index come from the Commons Collections collection
 * decorator. getList casts the stored collection, so the wrapped object must be a List.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.collections.collection.AbstractCollectionDecorator;

public abstract class ListDecorator extends AbstractCollectionDecorator implements List {
    public ListDecorator() {
    }

    public ListDecorator(List list) {
        super(list);
    }

    /**
     * The cast fails with ClassCastException if the decorated collection is not a List.
     */
    public List getList() {
        return (List) getCollection();
    }

    @Override
    public void add(int index, Object element) {
        getList().add(index, element);
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        return getList().addAll(index, collection);
    }

    @Override
    public Object get(int index) {
        return getList().get(index);
    }

    @Override
    public int indexOf(Object o) {
        return getList().indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return getList().lastIndexOf(o);
    }

    @Override
    public ListIterator listIterator() {
        // The iterators and sub-lists come straight from the wrapped list, so changes made through
        // them bypass this decorator.
        return getList().listIterator();
    }

    @Override
    public ListIterator listIterator(int index) {
        return getList().listIterator(index);
    }

    @Override
    public Object remove(int index) {
        return getList().remove(index);
    }

    @Override
    public Object set(int index, Object element) {
        return getList().set(index, element);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        return getList().subList(fromIndex, toIndex);
    }
}
