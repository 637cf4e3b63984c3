package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import androidx.collection.SimpleArrayMap;

/**
 * Exposes the storage of SimpleArrayMap through java.util.Map. The entry, key and value views
 * write through to this map.
 */
public class ArrayMap2<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    public MapCollections<K, V> mapCollections;

    public ArrayMap2() {
    }

    public ArrayMap2(int capacity) {
        super(capacity);
    }

    public ArrayMap2(SimpleArrayMap map) {
        super(map);
    }

    /**
     * Created on first use and then reused, so every view shares one MapCollections bound to this
     * map.
     */
    public final MapCollections<K, V> getMapCollections() {
        if (this.mapCollections == null) {
            this.mapCollections = new MapCollections<K, V>() {
                @Override
                public int colGetSize() {
                    return ArrayMap2.this.size;
                }

                @Override
                public Object colGetEntry(int index, int offset) {
                    // Keys and values are interleaved: entry i has its key at 2i and its value at
                    // 2i+1. Example: index 3 with offset 1 reads array[7].
                    return ArrayMap2.this.array[(index << 1) + offset];
                }

                @Override
                public int colIndexOfKey(Object key) {
                    return ArrayMap2.this.indexOfKey(key);
                }

                @Override
                public int colIndexOfValue(Object value) {
                    return ArrayMap2.this.indexOfValue(value);
                }

                @Override
                public Map<K, V> colGetMap() {
                    return ArrayMap2.this;
                }

                @Override
                public void colPut(K key, V value) {
                    ArrayMap2.this.put(key, value);
                }

                @Override
                public V colSetValue(int index, V value) {
                    return ArrayMap2.this.setValueAt(index, value);
                }

                @Override
                public void colRemoveAt(int index) {
                    ArrayMap2.this.removeAt(index);
                }

                @Override
                public void colClear() {
                    ArrayMap2.this.clear();
                }
            };
        }
        return this.mapCollections;
    }

    @Override // java.util.Map
    public Set<Map.Entry<K, V>> entrySet() {
        return getMapCollections().getEntrySet();
    }

    @Override // java.util.Map
    public Set<K> keySet() {
        return getMapCollections().getKeySet();
    }

    @Override // java.util.Map
    public Collection<V> values() {
        return getMapCollections().getValues();
    }

    @Override // java.util.Map
    public void putAll(Map<? extends K, ? extends V> map) {
        // Capacity is grown once for the worst case. Keys that already exist make this an
        // overestimate, never too small.
        ensureCapacity(this.size + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public boolean removeAllEntries(Collection<?> collection) {
        return MapCollections.p(this, collection);
    }
}
