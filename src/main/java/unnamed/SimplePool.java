/*
 * A fixed-capacity last-in-first-out object pool backed by an array. release pushes onto the top,
 * and acquire pops the most recently released instance. Slots from size upward are null, and with
 * no locking, each pool must be used from one thread at a time.
 */
package unnamed;

public class SimplePool<T> implements ObjectPoolApi<T> {

    public final Object[] elements;

    public int size;

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new java.lang.IllegalArgumentException("The max pool size must be > 0");
        }
        this.elements = new Object[maxPoolSize];
    }

    @Override
    public boolean release(T instance) {
        // With the pool full, the instance is dropped and false is returned. Null and duplicate
        // instances are stored without checks.
        if (this.size < this.elements.length) {
            this.elements[size] = instance;
            this.size++;
            return true;
        }
        return false;
    }

    @Override
    public T acquire() {
        if (this.size > 0) {
            int lastPooledIndex = this.size - 1;
            Object instance = this.elements[lastPooledIndex];
            // Clearing the slot drops the pool's reference to the handed-out object.
            this.elements[lastPooledIndex] = null;
            this.size--;
            return (T) instance;
        }
        // An empty pool returns null rather than creating an instance.
        return null;
    }

    @Override
    public void releaseAll(T[] instancesArray, int arraySize) {
        if (arraySize > instancesArray.length) {
            // 不能超过实际的数组大小
            arraySize = instancesArray.length;
        }

        // Items beyond the remaining capacity are skipped silently. For example, a capacity-4 pool
        // holding 3 that gets releaseAll of 3 stores only the first. A negative arraySize stores
        // nothing.
        for (int i = 0; i < arraySize; i++) {
            T instance = instancesArray[i];
            if (this.size < this.elements.length) {
                this.elements[size] = instance;
                this.size++;
            }
        }
    }
}
