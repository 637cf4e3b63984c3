/*
 * Read-only Collection over a long array whose elements appear as InlineLong values. Each instance
 * method delegates to a static helper that takes the raw array, so the same logic works on a bare
 * long[]. contains and containsAll unwrap InlineLong elements and reject any other type, hashCode
 * and toString follow the array contents, and every mutator throws UnsupportedOperationException.
 * The nested iterator walks the array by index and wraps each value on next.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class ULongArray implements Collection, KMappedMarker {
  public final long[] storage;

  /**
   * Returns true for an empty collection; otherwise it stops at the first element that is not an
   * InlineLong or whose value is absent. For example, storage {1, 2} with elements [1, 3] gives
   * false at 3.
   */
  public static boolean containsAllElements(long[] $this, Collection<InlineLong> elements) {
    Intrinsics.checkNotNull(elements, "elements");
    boolean result = true;
    // matches only goes from true to false, and the loop breaks as soon as it does, so result is
    // false exactly in that case.
    boolean matches = true;
    if (elements.isEmpty()) {
      result = true;
    } else {
      Iterator iterator = elements.iterator();

      while(iterator.hasNext()) {
        Object element = iterator.next();
        matches &= element instanceof InlineLong && contains($this, ((InlineLong)element).getValue());
        if (!matches) {
          result = false;
          break;
        }

        result = true;
      }
    }

    return result;
  }

  @Override
  public boolean containsAll(Collection elements) {
    Intrinsics.checkNotNull(elements, "elements");
    return containsAllElements(this.storage, elements);
  }

  /**
   * Stores the given array without copying, so storage is shared with whoever supplied it.
   */
  private ULongArray(long[] storage) {
    this.storage = storage;
  }

  /**
   * Linear scan of the array through Kotlin's ArraysKt.contains.
   */
  public static boolean contains(long[] $this, long element) {
    return ArraysKt.contains($this, element);
  }

  /**
   * Any object that is not a ULongArray, including null, gives false.
   */
  public static boolean equalsOf(long[] $this, Object other) {
    if (!(other instanceof ULongArray)) {
      return false;
    } else {
      return Intrinsics.areEqual($this, ((ULongArray)other).getStorage());
    }
  }

  public static int sizeOf(long[] $this) {
    return $this.length;
  }

  public static int hashCodeOf(long[] $this) {
    return Arrays.hashCode($this);
  }

  public static boolean isEmptyOf(long[] $this) {
    return $this.length == 0;
  }

  /**
   * Each call returns a fresh iterator at index 0, so separate iterations never share a position.
   */
  public static Iterator<InlineLong> iteratorOf(long[] $this) {
    return new ULongArrayIterator($this);
  }

  /**
   * For example, storage {1, 2} gives "ULongArray(storage=[1, 2])".
   */
  public static String toStringOf(long[] $this) {
    return "ULongArray(storage=" + Arrays.toString($this) + ")";
  }

  public boolean containsValue(long element) {
    return contains(this.storage, element);
  }

  /**
   * This and every other mutator throws, so the collection stays read-only through this interface;
   * the public storage array can still be changed directly.
   */
  @Override
  public boolean add(Object element) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public boolean addAll(Collection elements) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public void clear() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public final boolean contains(Object element) {
    // Anything that is not an InlineLong, including null, is never contained.
    if (!(element instanceof InlineLong)) {
      return false;
    } else {
      return this.containsValue(((InlineLong)element).getValue());
    }
  }

  /**
   * size() delegates here, so both report the array length.
   */
  public int getSize() {
    return sizeOf(this.storage);
  }

  @Override
  public boolean equals(Object other) {
    return equalsOf(this.storage, other);
  }

  @Override
  public int hashCode() {
    return hashCodeOf(this.storage);
  }

  @Override
  public boolean isEmpty() {
    return isEmptyOf(this.storage);
  }

  @Override
  public Iterator<InlineLong> iterator() {
    return iteratorOf(this.storage);
  }

  public final long[] getStorage() {
    return this.storage;
  }

  @Override
  public boolean remove(Object element) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public boolean removeAll(Collection elements) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public boolean retainAll(Collection elements) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public int size() {
    return this.getSize();
  }

  /**
   * Kotlin's CollectionToArray fills the result from this collection, so the elements come out as
   * InlineLong objects from the iterator.
   */
  @Override
  public Object[] toArray() {
    return CollectionToArray.toArray(this);
  }

  @Override
  public Object[] toArray(Object[] array) {
    Intrinsics.checkNotNull(array, "array");
    return CollectionToArray.toArray(this, array);
  }

  @Override
  public String toString() {
    return toStringOf(this.storage);
  }

  /**
   * Keeps its own int index into the shared storage; the index starts at the field default of 0.
   */
  public static final class ULongArrayIterator implements Iterator, KMappedMarker {
    public int index;
    public final long[] storage;

    @Override
    public Object next() {
      return InlineLong.of(this.nextValue());
    }

    /**
     * Past the end it throws NoSuchElementException with the index as the message. For example, on
     * a 2-element array the third call sees index 2 and throws; otherwise it advances and returns
     * the raw long after InlineLong.asValue.
     */
    public long nextValue() {
      int current = this.index;
      if (current >= this.storage.length) {
        throw new NoSuchElementException(String.valueOf(this.index));
      } else {
        this.index = current + 1;
        return InlineLong.asValue(this.storage[current]);
      }
    }

    @Override
    public boolean hasNext() {
      return this.index < this.storage.length;
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public ULongArrayIterator(long[] storage) {
      Intrinsics.checkNotNull(storage, "array");
      this.storage = storage;
    }
  }
}
