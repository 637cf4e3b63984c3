/*
 * Maps int keys to values using two parallel arrays kept sorted by key. Lookups binary-search the
 * first count slots, and reads by index are direct. Slots holding TOMBSTONE count as absent. While
 * gcPending is set, size(), keyAt, valueAt and indexOfValue first call compact(), so their indexes
 * refer only to live entries. append() is a fast path for keys above every stored key and defers
 * to insert() otherwise. Both grow the arrays through ContainerHelpers.idealIntArraySize when they
 * are full.
 */
package unnamed;

public class IntSparseMap<E> implements Cloneable {
    // Placeholder value for a slot that is dropped on the next compaction.
    public static final Object TOMBSTONE = new Object();
    /**
     * Number of used slots at the front of keys and values. Searches and loops ignore every slot
     * at or past this index.
     */
    public int count;
    /**
     * When true, used slots may still hold TOMBSTONE, so indexes are not yet dense. compact() and
     * clear() reset it.
     */
    public boolean gcPending = false;
    /**
     * Sorted ascending over [0, count) and parallel to values: index i of one belongs with index i
     * of the other.
     */
    public int[] keys;
    public Object[] values;

    public IntSparseMap() {
        this(10);
    }

    /**
     * A capacity of 0 shares the empty arrays from ContainerHelpers, so the first append or insert
     * must grow them. Any other capacity is rounded by idealIntArraySize.
     */
    public IntSparseMap(int initialCapacity) {
        if (initialCapacity == 0) {
            this.keys = ContainerHelpers.EMPTY_INTS;
            this.values = ContainerHelpers.EMPTY_OBJECTS;
            return;
        }
        int idx = ContainerHelpers.idealIntArraySize(initialCapacity);
        this.keys = new int[idx];
        this.values = new Object[idx];
    }

    public E get(int key) {
        return this.getOrDefault(key, null);
    }

    public void append(int key, E value) {
        // A key not above the current last key would break sorted order, so it goes through
        // insert(), which also replaces an existing mapping. Example: with keys [3, 8], append(10)
        // lands at index 2, while append(5) is inserted between them.
        if (this.count != 0 && key <= this.keys[this.count - 1]) {
            this.insert(key, value);
            return;
        }

        // Compacting first may free slots and avoid the reallocation below.
        if (this.gcPending && this.count >= this.keys.length) {
            this.compact();
        }

        int pos = this.count;
        // When full, both arrays are copied into new ones of the same larger length so they stay
        // parallel.
        if (pos >= this.keys.length) {
            int n = ContainerHelpers.idealIntArraySize(pos + 1);
            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];
            System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

            this.keys = nkeys;
            this.values = nvalues;
        }

        this.keys[pos] = key;
        this.values[pos] = value;
        this.count = pos + 1;
    }

    /**
     * Slides each non-TOMBSTONE entry left over the gaps, keeping key order. Example: keys [1, 4,
     * 6] with values [a, TOMBSTONE, b] become keys [1, 6] and count 2. The old value slot of each
     * moved entry is nulled.
     */
    public final void compact() {
        int n = this.count;
        int[] values = this.keys;
        Object[] objArray = this.values;
        int out = 0;
        for (int i = 0; i < n; ++i) {
            Object val = objArray[i];
            if (val == TOMBSTONE) continue;
            if (i != out) {
                values[out] = values[i];
                objArray[out] = val;
                objArray[i] = null;
            }
            ++out;
        }
        this.gcPending = false;

        this.count = out;

    }

    public E getOrDefault(int key, E valueIfKeyNotFound) {
        Object v;
        // Only the first count slots are searched. A negative result (key absent) and a tombstoned
        // slot both yield the default.
        int i = ContainerHelpers.binarySearchInts(this.keys, this.count, key);
        if (i < 0 || (v = this.values[i]) == TOMBSTONE) {
            return valueIfKeyNotFound;
        }
        return (E) v;
    }

    /**
     * Matches by reference (!=), not equals(), so an equal but distinct object gives -1.
     */
    public int indexOfValue(E value) {
        if (this.gcPending) {
            this.compact();
        }

        for (int i = 0; i < this.count; ++i) {
            if (this.values[i] != value) continue;
            return i;
        }

        return -1;
    }

    /**
     * The index must be in [0, size()). It is checked only against the array length, not against
     * count.
     */
    public int keyAt(int index) {
        if (this.gcPending) {
            this.compact();
        }

        return this.keys[index];
    }

    public void insert(int key, E value) {
        int s = ContainerHelpers.binarySearchInts(this.keys, this.count, key);
        // An existing key has its value replaced in place and count does not change.
        if (s >= 0) {
            this.values[s] = value;
        } else {
            // ~s is the insertion point that keeps keys sorted. If that slot holds a tombstone, it
            // is reused without shifting anything.
            int ns = ~s;
            if (ns < this.count && this.values[ns] == TOMBSTONE) {
                this.keys[ns] = key;
                this.values[ns] = value;
                return;
            }

            if (this.gcPending && this.count >= this.keys.length) {
                this.compact();
                // Compaction moves entries, so the insertion point is recomputed.
                ns = ~ContainerHelpers.binarySearchInts(this.keys, this.count, key);
            }

            if (this.count >= this.keys.length) {
                int n = ContainerHelpers.idealIntArraySize(this.count + 1);
                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

                this.keys = nkeys;
                this.values = nvalues;
            }

            // Shifts the tail right by one to open slot ns. Example: keys [2, 5, 9] and key 7 give
            // ns = 2, so 9 moves to index 3 and the result is [2, 5, 7, 9].
            if (this.count - ns != 0) {
                System.arraycopy(this.keys, ns, this.keys, ns + 1, this.count - ns);
                System.arraycopy(this.values, ns, this.values, ns + 1, this.count - ns);
            }
            this.keys[ns] = key;
            this.values[ns] = value;
            ++this.count;
        }
    }

    public int size() {
        if (this.gcPending) {
            this.compact();
        }

        return this.count;
    }

    public E valueAt(int index) {
        if (this.gcPending) {
            this.compact();
        }

        return (E) this.values[index];
    }

    /**
     * Only values are nulled, so they can be released. Keys keep their old ints, but count 0 hides
     * them, and capacity is kept.
     */
    public void clear() {
        int n = this.count;
        Object[] values = this.values;

        for (int i = 0; i < n; ++i) {
            values[i] = null;
        }

        this.count = 0;
        this.gcPending = false;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation composes a string by iterating over its mappings. If
     * this map contains itself as a value, the string "(this Map)"
     * will appear in its place.
     */
    @Override
    public String toString() {
        // size() runs first so that any pending compaction finishes before count sizes the buffer
        // and bounds the loop.
        if (this.size() <= 0) {
            return "{}";
        }
        // 28 characters per entry is only a starting estimate; the builder grows as needed.
        StringBuilder buffer = new StringBuilder(this.count * 28);
        buffer.append('{');
        for (int i = 0; i < this.count; ++i) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = this.keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = this.valueAt(i);
            if (value != this) {
                buffer.append(value);
                continue;
            }
            buffer.append("(this Map)");
        }
        buffer.append('}');
        return buffer.toString();
    }

    @Override
    public IntSparseMap<E> clone() {
        // super.clone() copies the fields, then both arrays are cloned so later inserts into the
        // copy leave this map unchanged. The value objects themselves are shared.
        IntSparseMap<E> clone = null;
        try {
            clone = (IntSparseMap<E>)super.clone();
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }
}
