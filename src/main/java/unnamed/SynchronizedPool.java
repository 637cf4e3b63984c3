package unnamed;

public class SynchronizedPool <T> extends ObjectPool<T> {
    public final Object lock = new Object();

    public SynchronizedPool(int size) {
        super(size);
    }

    @Override
    public boolean test(T instance) {
        // Both test and get hold the same lock, so pool access is serialized across threads.
        synchronized (lock) {
            return super.test(instance);
        }
    }

    @Override
    public T get() {
        synchronized (lock) {
            return super.get();
        }
    }
}
