/*
 * Wraps an abstract source Observable with a per-key SyncLock. A subscriber that gets the lock
 * runs createSource, stores each value through setData and forwards it. A subscriber that finds
 * the lock taken instead gets the currently stored data through the lock. Subclasses supply
 * createSource and onDataChanging, and may override shouldNotifyChange.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * 数据源缓存数据
 */
public abstract class CachedDataSource<T> {
    public SyncLock cache = null;

    public String cacheKey;

    public T data;

    public CachedDataSource(String cacheKey) {
        this.cacheKey = cacheKey;
        this.cache = new SyncLock(cacheKey);
    }

    /**
     * 创建数据源
     */
    public abstract Observable<T> createSource();

    public final SyncLock getCache() {
        return cache;
    }

    public final void setData(T data) {
        T old = this.data;
        // onDataChanging runs before the field is replaced, so getData still returns the old value
        // inside it; shouldNotifyChange then receives both the old and the new value.
        onDataChanging(data);
        this.data = data;
        shouldNotifyChange(old, data);
    }

    /**
     * 数据改变前回调
     */
    public abstract void onDataChanging(T data);

    /**
     * 设置数据完成后，判断是否需要通知
     */
    public boolean shouldNotifyChange(T oldValue, T newValue) {
        return false;
    }

    public final T getData() {
        return this.data;
    }

    public final Observable<T> getObservable() {
        return asObservable();
    }

    public final Observable<T> asObservable() {
        Observable<T> observable = Observable.create(emitter -> loadAndEmit(emitter));
        // The inner Observable runs loadAndEmit on the sub-thread scheduler. The outer one ties
        // its disposable to that subscription, so disposing the returned Observable disposes the
        // inner one. Only onNext and onError are relayed.
        return Observable.create(emitter ->
                emitter.setDisposable(observable
                        .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                        .observeOn(ThreadManager.getInstance().getSubThreadSchedule())
                        .subscribe(emitter::onNext, emitter::onError)));
    }

    private void loadAndEmit(ObservableEmitter<T> emitter) {
        // 锁住时获取缓存数据
        if (!cache.tryLock()) {
            cache.emitNext(emitter, data);
            return;
        }
        createSource().subscribe(
                data -> {
                    onSourceValue(emitter, data);
                },
                throwable -> {
                    onSourceError(emitter, throwable);
                });
    }

    private void onSourceValue(ObservableEmitter<T> emitter, T data) {
        // Stores before emitting, so getData already returns this value when emitNext is called.
        setData(data);
        cache.emitNext(emitter, data);
    }

    private void onSourceError(ObservableEmitter<T> emitter, Throwable throwable) {
        cache.emitError(emitter, throwable);
    }
}
