/*
 * Presents a byte array as a read-only Collection of ByteValue elements: the instance methods
 * delegate to static helpers that take the raw array, and iteration boxes each byte through
 * ByteValue as it is read. Every mutating method throws UnsupportedOperationException, but the
 * array is kept by reference, so getStorage hands out that same array and writes to it show
 * through the collection.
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

public final class UByteCollection implements Collection<ByteValue>, KMappedMarker {
    /**
     * Backing array stored without copying; its length is the collection size.
     */
    private final byte[] storage;

    private UByteCollection(byte[] storage) {
        this.storage = storage;
    }

    /**
     * 比较两个对象是否相等
     * @param other 另一个对象
     * @return true表示这两个对象存储的字节数组相等
     */
    @Override
    public boolean equals(Object other) {
        // Equal only to another UByteCollection whose storage passes Intrinsics.areEqual; hashCode
        // uses Arrays.hashCode of the same array.
        return equalsImpl(this.storage, other);
    }

    /**
     * 计算本对象的hash值
     * @return hash值
     */
    @Override
    public int hashCode() {
        return hashCodeImpl(this.storage);
    }

    /**
     * 获取存储的字节数组
     * @return 字节数组
     */
    public final byte[] getStorage() {
        return this.storage;
    }

    /**
     * 获取存储字节数组的长度
     * @return 数组的长度
     */
    @Override
    public int size() {
        return getSize();
    }

    /**
     * 判断 storage 是否为空
     * @return true表示为空
     */
    @Override
    public boolean isEmpty() {
        return isEmptyImpl(this.storage);
    }

    /**
     * 判断一个 UByte 对象是否在 storage 中。
     * @param element 需要进行判断的 UByte 对象
     * @return true 表示该 UByte 对象在 storage 中
     */
    @Override
    public final boolean contains(Object element) {
        // Arguments that are not ByteValue, including null, return false before any unwrapping, so
        // contains does not throw on foreign types.
        if (!(element instanceof  ByteValue)) {
            return false;
        }
        return containsByte(((ByteValue) element).getValue());
    }

    /**
     * 获取一个 UByteIterator 迭代器对象
     * @return 一个 UByteIterator 迭代器对象
     */
    @Override
    public Iterator<ByteValue> iterator() {
        return  iteratorImpl(this.storage);
    }

    /**
     * 获取 storage 中元素的个数
     * @return 元素的个数
     */
    public int getSize() {
        return sizeImpl(this.storage);
    }

    /**
     * 判断一个 byte 对象是否在 storage 中
     * @param element 需要被判断的 byte 对象
     * @return true 表示需要被判断的 byte 对象在 storage 中
     */
    public boolean containsByte(byte element) {
        return containsByteIn(this.storage, element);
    }

    /**
     * 判断 collection 中的对象是否为 UByte 类型的对象，并且判断 byte 对象是否在 storage 中
     * @param collection 需要被判断的 collection
     * @return 在 collection 中的对象均为 UByte
     */
    @Override
    public boolean containsAll(Collection<?> collection) {
        // The null check throws before the helper runs; the helper repeats it for callers that use
        // it statically.
        Intrinsics.checkNotNullParameter(collection, "elements");
        return containsAllBytes(this.storage, collection);
    }

    @Override
    public boolean add(ByteValue byteValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection<? extends ByteValue> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean remove(Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * 数组转换
     */
    @Override
    public Object[] toArray() {
        // CollectionToArray builds the array from size() and iterator(), so the elements come out
        // as ByteValue objects.
        return CollectionToArray.toArray(this);
    }

    /**
     * 数组转换
     */
    @Override
    public <T> T[] toArray(T[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return (T[]) CollectionToArray.toArray(this, array);
    }

    /**
     * 获取拼接字符串
     */
    public String toString() {
        return toStringImpl(this.storage);
    }


    /**
     * Single-pass cursor over the array: index starts at 0 and only grows, and because the
     * iterator holds the array reference, writes to positions not yet reached are seen.
     */
    public static final class UByteIterator implements Iterator<ByteValue>, KMappedMarker {
        private final byte[] storage;
        private int index;

        public UByteIterator(byte[] storage) {
            Intrinsics.checkNotNullParameter(storage, "array");
            this.storage = storage;
        }

        @Override
        public boolean hasNext() {
            return this.index < this.storage.length;
        }

        @Override
        public ByteValue next() {
            return ByteValue.of(nextByte());
        }

        public byte nextByte() {
            // Bounds check against the array length; for a 3-byte array the fourth call throws
            // NoSuchElementException with message 3, the index that was out of range.
            if (this.index < this.storage.length) {
                byte value = this.storage[this.index];
                this.index = this.index + 1;
                return ByteValue.unwrap(value);
            }
            throw new NoSuchElementException(String.valueOf(this.index));
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

    }

    /**
     * Helpers take the raw array so they work on storage without needing a collection instance.
     */
    public static Iterator<ByteValue> iteratorImpl(byte[] storage) {
        return  (new UByteIterator(storage));
    }

    public static int sizeImpl(byte[] storage) {
        return storage.length;
    }

    public static boolean containsByteIn(byte[] storage, byte element) {
        return ArraysKt.contains(storage, element);
    }

    /**
     * An empty argument gives true; otherwise every element must be a ByteValue whose value occurs
     * in storage. For storage {1, 2}, [ByteValue 1, ByteValue 1] gives true, while [ByteValue 1,
     * "x"] returns false on reaching "x".
     */
    public static boolean containsAllBytes(byte[] storage, Collection<?> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        Iterable iterable = (Iterable) elements;
        if (!((Collection) iterable).isEmpty()) {
            for (Object element : iterable) {
                if ((element instanceof  ByteValue) &&
                        ArraysKt.contains(storage, ((ByteValue) element).getValue())) {
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isEmptyImpl(byte[] storage) {
        return storage.length == 0;
    }

    public static boolean equalsImpl(byte[] storage, Object other) {
        if (!(other instanceof UByteCollection)) {
            return false;
        }

        // Compares the two storage arrays with Intrinsics.areEqual, which defers to the first
        // array's own equals method.
        if (!Intrinsics.areEqual(storage, ((UByteCollection) other).getStorage())) {
            return false;
        }

        return true;
    }

    public static int hashCodeImpl(byte[] storage) {
        return Arrays.hashCode(storage);
    }

    public static String toStringImpl(byte[] storage) {
        // For storage {1, -2} this yields UByteArray(storage=[1, -2]), printing the signed byte
        // values.
        return "UByteArray(storage=" + Arrays.toString(storage) + ")";
    }
}
