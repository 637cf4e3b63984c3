package unnamed;

/**
 * A pool of reusable instances.
 */
public interface ObjectPoolApi<T> {
    T acquire();

    boolean release(T instance);

    void releaseAll(T[] instances, int count);
}
