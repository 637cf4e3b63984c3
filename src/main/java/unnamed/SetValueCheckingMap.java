/*
 * Map decorator that runs every setValue made on entries taken from entrySet through checkSetValue
 * before the value reaches the wrapped map. entrySet wraps the backing set in CheckedEntrySet. Its
 * iterator and toArray methods wrap each entry in a CheckedEntry, whose setValue stores whatever
 * checkSetValue returns. Subclasses supply checkSetValue. They can override isSetValueChecking to
 * return false, which exposes the raw entry set.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.iterators.AbstractIteratorDecorator;
import org.apache.commons.collections.keyvalue.AbstractMapEntryDecorator;
import org.apache.commons.collections.map.AbstractMapDecorator;

public abstract class SetValueCheckingMap extends AbstractMapDecorator {


    public SetValueCheckingMap(Map map) {
        super(map);
    }

    public boolean isSetValueChecking() {
        return true;
    }

    @Override
    public Set entrySet() {
        if(this.isSetValueChecking()) {
            Set set = this.map.entrySet();
            return new CheckedEntrySet(set, this);
        } else {
            return this.map.entrySet();
        }
    }

    public SetValueCheckingMap() {
    }

    /**
     * The returned value, not the argument, is what gets stored.
     */
    public abstract Object checkSetValue(Object value);

    public static class CheckedEntrySet extends SetDecorator {
        public final SetValueCheckingMap owner;

        public CheckedEntrySet(Set set, SetValueCheckingMap map) {
            super(set);
            this.owner = map;
        }

        @Override
        public Iterator iterator() {
            return new CheckedEntryIterator(this.collection.iterator(), this.owner);
        }

        @Override
        public Object[] toArray() {
            Object[] array = this.collection.toArray();

            for(int i = 0; i < array.length; ++i) {
                array[i] = new CheckedEntry((Map.Entry)array[i], this.owner);
            }

            return array;
        }

        @Override
        public Object[] toArray(Object[] array) {
            // A caller array that is non-empty is replaced by a zero-length array of its component
            // type, so the wrapped set fills a fresh array. Each entry is then wrapped and, if the
            // result fits, copied back. For example, an array of length 5 with 3 entries receives
            // the wrapped entries, gets null at index 3, and is returned.
            Object[] result = array.length > 0 ? (Object[]) Array.newInstance(array.getClass().getComponentType(), 0) : array;
            result = this.collection.toArray(result);

            for(int i = 0; i < result.length; ++i) {
                result[i] = new CheckedEntry((Map.Entry)result[i], this.owner);
            }

            if(result.length > array.length) {
                return result;
            } else {
                System.arraycopy(result, 0, array, 0, result.length);
                if(array.length > result.length) {
                    array[result.length] = null;
                }

                return array;
            }
        }
    }

    public static class CheckedEntryIterator extends AbstractIteratorDecorator {
        public final SetValueCheckingMap owner;

        public CheckedEntryIterator(Iterator iterator, SetValueCheckingMap map) {
            super(iterator);
            this.owner = map;
        }

        @Override
        public Object next() {
            // Each call returns a new wrapper, so two iterations never yield the same entry
            // object.
            Map.Entry entry = (Map.Entry)this.iterator.next();
            return new CheckedEntry(entry, this.owner);
        }
    }

    public static class CheckedEntry extends AbstractMapEntryDecorator {
        public final SetValueCheckingMap owner;

        public CheckedEntry(Map.Entry entry, SetValueCheckingMap map) {
            super(entry);
            this.owner = map;
        }

        @Override
        public Object setValue(Object value) {
            // The check runs first, so an exception from checkSetValue leaves the entry unchanged.
            value = this.owner.checkSetValue(value);
            return this.entry.setValue(value);
        }
    }
}
