/*
 * Live key-only view of a Kotlin MapBuilder. Size, membership, iteration and removals go straight
 * to the backing builder, so changes show up on both sides, while adding a key alone is rejected
 * because there would be no value to pair it with.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class MapBuilderKeys<E> extends AbstractCollectionBase<E> {
    public final MapBuilder<E, ?> backing;

    public MapBuilderKeys(MapBuilder<E, ?> backing) {
        Intrinsics.checkParameterIsNotNull(backing, "backing");
        this.backing = backing;
    }

    @Override
    public boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        // A null collection fails this null check before the UnsupportedOperationException is
        // reached.
        Intrinsics.checkParameterIsNotNull(elements, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.backing.clear();
    }

    @Override
    public boolean contains(Object element) {
        return this.backing.containsKey(element);
    }

    @Override
    public int getSize() {
        return this.backing.size();
    }

    @Override
    public boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override // java.lang.Iterable
    public Iterator<E> iterator() {
        return this.backing.keysIterator$kotlin_stdlib();
    }

    @Override
    public boolean remove(Object element) {
        // removeKey reports the removed entry's index, and only a non-negative index counts as a
        // key having been removed.
        return this.backing.removeKey$kotlin_stdlib((E) element) >= 0;
    }

    @Override
    public boolean removeAll(Collection<? extends Object> elements) {
        Intrinsics.checkParameterIsNotNull(elements, "elements");
        // Checking mutability first makes a read-only builder fail even when no element would
        // match.
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection<? extends Object> elements) {
        Intrinsics.checkParameterIsNotNull(elements, "elements");
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.retainAll(elements);
    }
}
