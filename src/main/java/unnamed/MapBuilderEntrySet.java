/*
 * A live view of a Kotlin MapBuilder's entries. Size, emptiness, membership, single removal,
 * clearing and iteration go straight to the backing map, so a change made through either side
 * shows in the other. Adding entries is refused with UnsupportedOperationException. Bulk removal
 * and retention first ask the builder to confirm it is still mutable, then use the parent's
 * generic logic.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class MapBuilderEntrySet<K, V> extends AbstractEntryCollection<Map.Entry<K, V>, K, V> {

    public final MapBuilder<K, V> backing;

    public MapBuilderEntrySet(MapBuilder<K, V> backing) {
        super();
        Intrinsics.checkNotNullParameter(backing, "backing");
        this.backing = backing;
    }

    /**
     * The null check runs first, so a null argument fails on the Kotlin parameter check rather
     * than with UnsupportedOperationException.
     */
    @Override
    public boolean addAll(Collection<? extends Map.Entry<K, V>> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        throw new UnsupportedOperationException();
    }

    /**
     * An entry matches only when the backing map holds that same key-value pair, not just the key.
     */
    @Override
    public boolean matchesEntry(Map.Entry<? extends K, ? extends V> element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.backing.containsEntry$kotlin_stdlib(element);
    }

    @Override
    public boolean removeEntry(Map.Entry element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.backing.removeEntry$kotlin_stdlib(element);
    }

    @Override
    public boolean containsAll(Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return this.backing.containsAllEntries$kotlin_stdlib(elements);
    }

    @Override
    public boolean add(Map.Entry<K, V> element) {
        Intrinsics.checkNotNullParameter(element, "element");
        throw new UnsupportedOperationException();
    }

    /**
     * The mutability check runs before any element is touched, so when the builder reports itself
     * immutable nothing is removed.
     */
    @Override
    public boolean removeAll(Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.retainAll(elements);
    }

    /**
     * Empties the backing map itself, not a copy.
     */
    @Override
    public void clear() {
        this.backing.clear();
    }

    /**
     * Always equals the backing map's current entry count.
     */
    @Override
    public int getSize() {
        return this.backing.size();
    }

    @Override
    public boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return this.backing.entriesIterator$kotlin_stdlib();
    }
}
