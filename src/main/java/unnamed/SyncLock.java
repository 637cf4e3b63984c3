/*
 * Gates work sent through RxJava emitters using three flags guarded by the object's monitor. The
 * flags are locked, pending (a caller has claimed the next turn) and waiting (a caller is blocked
 * in tryLock). tryLock marks pending and reports whether the lock is free. emitNext then pushes an
 * item and locks, while emitError pushes the error and unlocks. Each setLocked call clears pending
 * and wakes blocked callers, so a claim must be followed by emitNext, emitError or setLocked
 * before waiters can go on.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.concurrent.atomic.AtomicBoolean;

public class SyncLock {
    public static final String TAG = "AtomicSyncLock";
    public AtomicBoolean locked = new AtomicBoolean(false);

    public String lockName;

    public AtomicBoolean pending = new AtomicBoolean(false);
    public AtomicBoolean waiting = new AtomicBoolean(false);

    public SyncLock(String name) {
        this.lockName = name;
    }

    public void emitError(ObservableEmitter observableEmitter, Throwable throwable) {
        if (observableEmitter == null) {
            return;
        }
        observableEmitter.onError(throwable);
        setLocked(false);
    }

    public void emitNext(ObservableEmitter observableEmitter, Object item) {
        if (observableEmitter == null) {
            return;
        }

        observableEmitter.onNext(item);
        // Locking after onNext makes later tryLock calls return false until setLocked(false) or
        // reset runs.
        lock();
    }

    public void lock() {
        setLocked(true);
    }

    public void reset() {
        // Going through lock() first wakes any caller blocked in tryLock before all three flags
        // are cleared.
        lock();

        synchronized (this) {
            this.locked.set(false);
            this.pending.set(false);
            this.waiting.set(false);
        }

    }

    // Waits once if another caller is pending, then claims the pending state unless already locked.
    public boolean tryLock() {
        synchronized (this) {
            if (!this.locked.get() && this.pending.get()) {
                this.waiting.set(true);

                try {
                    wait();
                } catch (InterruptedException e) {
                    // An interruption is only logged; the caller then carries on as if it had been
                    // woken.
                    HCLog.e(TAG, "[tryLockWhenInAction]: " + e.toString());
                }

                this.waiting.set(false);
            }

            if (!this.locked.get()) {
                this.pending.set(true);
            }

            return !this.locked.get();
        }
    }

    public void setLocked(boolean locked) {

        synchronized (this) {
            this.locked.set(locked);
            this.pending.set(false);
            if (this.waiting.get()) {
                try {
                    notifyAll();
                } catch (RuntimeException e) {
                    HCLog.e(TAG, "<" + lockName + ">9: notifyAll ======hasWaite: " + e.toString());
                }
            }

        }
    }
}
