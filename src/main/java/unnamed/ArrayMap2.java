package unnamed;

import java.util.Collection;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * Exposes the storage of SimpleArrayMap through java.util.Map: androidx's ArrayMap, whose entry,
 * key and value views write through to this map.
 */
public class ArrayMap2<K, V> extends ArrayMap<K, V> {
    public ArrayMap2() {
    }

    public ArrayMap2(int capacity) {
        super(capacity);
    }

    public ArrayMap2(SimpleArrayMap map) {
        super(map);
    }

    public boolean removeAllEntries(Collection<?> collection) {
        return removeAll(collection);
    }
}
