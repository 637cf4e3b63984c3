package unnamed;

public class SynchronizedPool <T> extends ObjectPool<T> {
    public final Object lock = new Object();

    public SynchronizedPool(int size) {
        super(size);
    }

    @Override
    public boolean release(T instance) {
        // Both release and acquire hold the same lock, so pool access is serialized across threads.
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
