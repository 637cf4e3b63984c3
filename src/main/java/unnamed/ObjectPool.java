/*
 * Fixed-capacity stack of reusable objects. acquire pops the most recently released object, or
 * returns null when the pool is empty, and release pushes an object back unless the pool is full.
 * objects[0..size-1] holds the pooled items, and every slot at or above size is null.
 */
package unnamed;

import androidx.core.util.Pools;

public class ObjectPool<T> implements Pools.Pool<T> {
    public final Object[] objects;
    public int size;

    public ObjectPool(int i) {
        if (i > 0) {
            this.objects = new Object[i];
            return;
        }
        throw new IllegalArgumentException("The max pool size must be > 0");
    }

    public final boolean contains(T t) {
        for (int i = 0; i < this.size; i++) {
            // Duplicates are found by identity, not equals, and releasing the same instance twice
            // throws.
            if (this.objects[i] == t) {
                return true;
            }
        }
        return false;
    }

    @Override
    public T acquire() {
        int i = this.size;
        if (i <= 0) {
            return null;
        }
        int last = i - 1;
        Object[] array = this.objects;
        T t = (T) array[last];
        // Clears the slot so the pool keeps no reference to an object it has handed out.
        array[last] = null;
        this.size = i - 1;
        return t;
    }

    @Override
    public boolean release(T t) {
        if (!contains(t)) {
            int i = this.size;
            Object[] array = this.objects;
            if (i < array.length) {
                array[i] = t;
                this.size = i + 1;
                return true;
            }
        } else {
            throw new IllegalStateException("Already in the pool!");
        }
        return false;
    }
}
