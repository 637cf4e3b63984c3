/*
 * Map interface extending IterableMap with key-order navigation: first and last keys, neighbours
 * of a given key, and an ordered iterator.
 */
package unnamed;

import org.apache.commons.collections.OrderedMapIterator;

public interface SortedOrderedMap extends IterableMap {
    Object firstKey();

    Object lastKey();

    Object nextKey(Object key);

    OrderedMapIterator orderedMapIterator();

    Object previousKey(Object key);
}
