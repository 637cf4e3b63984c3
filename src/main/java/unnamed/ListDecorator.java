package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.collections.collection.AbstractCollectionDecorator;

/**
 * Forwards every indexed List operation to the decorated collection. getList casts it, so the
 * collection must be a List.
 */
public abstract class ListDecorator extends AbstractCollectionDecorator implements List {
    /**
     * Leaves no list to delegate to until a subclass supplies one.
     */
    public ListDecorator() {
    }

    public ListDecorator(List list) {
        super(list);
    }

    public List getList() {
        return (List) getCollection();
    }

    @Override
    public void add(int i, Object obj) {
        getList().add(i, obj);
    }

    @Override
    public boolean addAll(int i, Collection collection) {
        return getList().addAll(i, collection);
    }

    @Override
    public Object get(int i) {
        return getList().get(i);
    }

    @Override
    public int indexOf(Object obj) {
        return getList().indexOf(obj);
    }

    @Override
    public int lastIndexOf(Object obj) {
        return getList().lastIndexOf(obj);
    }

    @Override
    public ListIterator listIterator() {
        // Iterators and sub-lists are views of the underlying list, so changes made through them
        // bypass this decorator.
        return getList().listIterator();
    }

    @Override
    public ListIterator listIterator(int i) {
        return getList().listIterator(i);
    }

    @Override
    public Object remove(int i) {
        return getList().remove(i);
    }

    @Override
    public Object set(int i, Object obj) {
        return getList().set(i, obj);
    }

    @Override
    public List subList(int i, int i2) {
        return getList().subList(i, i2);
    }
}
