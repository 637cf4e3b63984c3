package unnamed;

import org.apache.commons.collections.keyvalue.AbstractMapEntryDecorator;

import org.apache.commons.collections.Unmodifiable;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Decorates another <code>Set</code> of map entries to ensure it can't be altered.
 *
 */

public final class UnmodifiableEntrySet extends SetDecorator implements Unmodifiable {
	/**
	 * Factory method to create an unmodifiable set.
	 *
	 * @param set
	 *            the set to decorate
	 */
	public static Set decorate(Set set) {
		// A set that is already unmodifiable is returned as it is, so it is never wrapped twice.
		if (set instanceof Unmodifiable) {
			return set;
		}
		// Wraps without copying. Changes made through the backing set stay visible here.
		return new UnmodifiableEntrySet(set);
	}

	/**
	 * Constructor that wraps (not copies).
	 *
	 * @param set
	 *            the set to decorate
	 */
	private UnmodifiableEntrySet(Set set) {
		super(set);
	}

	@Override
	public Object[] toArray() {
		// Each entry is wrapped, so setValue on an entry taken from the array throws.
		Object[] array = collection.toArray();
		for (int i = 0; i < array.length; i++) {
			array[i] = new UnmodifiableMapEntry((Map.Entry) array[i]);
		}
		return array;
	}

	@Override
	public Object[] toArray(Object[] array) {
		Object[] result = array;
		if (array.length > 0) {
			// An empty array of the same component type makes the backing set allocate its own
			// array. Entries are then wrapped before anything is written into the caller's array.
			result = (Object[]) Array.newInstance(array.getClass().getComponentType(), 0);
		}
		result = collection.toArray(result);
		for (int i = 0; i < result.length; i++) {
			result[i] = new UnmodifiableMapEntry((Map.Entry) result[i]);
		}

		// check to see if result should be returned straight
		if (result.length > array.length) {
			return result;
		}

		// copy back into input array
		System.arraycopy(result, 0, array, 0, result.length);
		// Follows the Collection.toArray rule. With an array of length 5 and 3 entries, slots 0 to
		// 2 hold entries, slot 3 becomes null, and slot 4 is left unchanged.
		if (array.length > result.length) {
			array[result.length] = null;
		}
		return array;
	}

	@Override
	public boolean add(Object coll) {
		// Every mutator throws, both here and on the iterator and the entries.
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(Collection coll) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Iterator iterator() {
		// Entries are wrapped one at a time as the iterator returns them.
		return new UnmodifiableEntryIterator(collection.iterator());
	}

	@Override
	public boolean remove(Object coll) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection coll) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection coll) {
		throw new UnsupportedOperationException();
	}

	/**
	 * An entry whose setValue always throws.
	 */
	public static final class UnmodifiableMapEntry extends AbstractMapEntryDecorator {
		/**
		 * Create a new unmodifiable map entry
		 *
		 * @param entry
		 *            The entry to decorate
		 */
		public UnmodifiableMapEntry(Map.Entry entry) {
			super(entry);
		}

		@Override
		public Object setValue(Object value) {
			throw new UnsupportedOperationException();
		}
	}

	public static final class UnmodifiableEntryIterator extends IteratorWrapper {
		/**
		 * Create a new unmodifiable map entry iterator
		 *
		 * @param iter
		 *            The iterator to create an iterator over
		 */
		public UnmodifiableEntryIterator(Iterator iter) {
			super(iter);
		}

		@Override
		public Object next() {
			Map.Entry entry = (Map.Entry) iterator.next();
			return new UnmodifiableMapEntry(entry);
		}

		@Override
		public void remove() {
			// Removal through the iterator is refused like every other mutation.
			throw new UnsupportedOperationException();
		}
	}
}
