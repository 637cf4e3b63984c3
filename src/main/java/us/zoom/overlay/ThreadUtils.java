/*
 * Blocking helpers for Android threads. runUninterruptibly, the timed join and the timed latch
 * wait retry after an InterruptedException and re-set the interrupt flag afterwards, so callers
 * block to completion yet still see the interrupt. callOnThread runs a Callable on a Handler's
 * thread and carries its result or exception back. It calls directly when already on that thread,
 * otherwise it posts the call and waits on a latch; runOnThread builds on it. ThreadChecker pins
 * an owner thread.
 */
package us.zoom.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ThreadUtils {
    /**
     * Compares against the main Looper's thread and throws IllegalStateException on any other
     * thread.
     */
    public static void assertMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }

    /**
     * Each InterruptedException reruns the whole action; the interrupt status is restored only
     * once, after it finally completes.
     */
    private static void runUninterruptibly(ThreadUtils.InterruptibleAction action) {
        boolean wasInterrupted = false;
        while (true) {
            try {
                action.run();
                break;
            } catch (InterruptedException e) {
                wasInterrupted = true;
            }
        }

        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }

    }

    private static boolean joinWithTimeout(final Thread thread, long timeout) {
        long start = SystemClock.elapsedRealtime();
        long remaining = timeout;
        boolean wasInterrupted = false;
        // Each retry waits only for what is left of timeout; with timeout 1000 and an interrupt at
        // 300 ms, the join resumes for 700. A timeout of 0 or less skips the join entirely.
        for (; remaining > 0L; remaining = timeout - (SystemClock.elapsedRealtime() - start)) {
            try {
                thread.join(remaining);
                break;
            } catch (InterruptedException e) {
                wasInterrupted = true;
            }
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
        // Reports whether the thread has ended, not whether the full timeout elapsed.
        return !thread.isAlive();
    }

    private static void joinThread(final Thread thread) {
        runUninterruptibly(new ThreadUtils.InterruptibleAction() {
            public final void run() throws InterruptedException {
                thread.join();
            }
        });
    }

    public static void awaitLatch(final CountDownLatch latch) {
        runUninterruptibly(new ThreadUtils.InterruptibleAction() {
            public final void run() throws InterruptedException {
                latch.await();
            }
        });
    }

    private static boolean awaitLatchWithTimeout(CountDownLatch latch, long timeout) {
        long start = SystemClock.elapsedRealtime();
        long remaining = timeout;
        boolean success = false;
        boolean wasInterrupted = false;
        while (true) {
            try {
                success = latch.await(remaining, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                wasInterrupted = true;
                // Recomputes the wait left; with timeout 500 and an interrupt after 200 ms, it
                // retries with 300, and once nothing remains it returns false.
                remaining = timeout - (SystemClock.elapsedRealtime() - start);
                if (remaining > 0L) {
                    continue;
                }
            }

            if (wasInterrupted) {
                Thread.currentThread().interrupt();
            }

            return success;
        }
    }

    private static void waitOn(final Object monitor) {
        runUninterruptibly(new ThreadUtils.InterruptibleAction() {
            public final void run() throws InterruptedException {
                monitor.wait();
            }
        });
    }

    public static <V> V callOnThread(Handler handler, final Callable<V> callable) {
        // On the handler's own thread the call runs inline, since posting and then waiting there
        // would block that thread on itself.
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            try {
                return callable.call();
            } catch (Exception e) {
                // Any Exception, checked or unchecked, is wrapped in a RuntimeException.
                throw new RuntimeException((Throwable) e);
            }
        } else {
            final ThreadUtils.Reference<V> value = new ThreadUtils.Reference<V>();
            final ThreadUtils.ExceptionReference error = new ThreadUtils.ExceptionReference();
            final CountDownLatch latch = new CountDownLatch(1);
            handler.post((Runnable) (new Runnable() {
                public final void run() {
                    try {
                        value.value = callable.call();
                    } catch (Exception e) {
                        error.exception = e;
                    }
                    // Counted down after both a normal return and a caught Exception, so the
                    // waiting caller is released either way.
                    latch.countDown();
                }
            }));
            // Blocks, ignoring interrupts, until the posted runnable has counted down.
            awaitLatch(latch);
            if (error.exception == null) {
                return value.value;
            } else {
                Throwable throwable = (Throwable) (new RuntimeException((Throwable) error.exception));
                // The callable's frames come first, then the caller's, so the trace spans both
                // threads; 4 inner and 6 outer frames give 10.
                throwable.setStackTrace(concatStackTraces(((Throwable) error.exception).getStackTrace(), throwable.getStackTrace()));
                throw sneakyThrow(throwable);
            }
        }
    }

    public static void runOnThread(Handler handler, Runnable runnable2) {
        final Runnable runnable = runnable2;
        callOnThread(handler, new Callable() {
            private Void runTask() {
                runnable.run();
                return null;
            }

            @Override
            public final Object call() throws Exception {
                runnable.run();
                return null;
            }
        });
    }

    private static StackTraceElement[] concatStackTraces(StackTraceElement[] inner, StackTraceElement[] outer) {
        // Sized as the sum of both lengths; inner fills the start and outer follows from index
        // inner.length.
        StackTraceElement[] combined = new StackTraceElement[inner.length + outer.length];
        System.arraycopy(inner, 0, combined, 0, inner.length);
        System.arraycopy(outer, 0, combined, inner.length, outer.length);
        return combined;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ThreadChecker {
        /**
         * The owner is the constructing thread until releaseOwner clears it; the next checkThread
         * then adopts its caller as owner.
         */
        private Thread ownerThread = Thread.currentThread();

        public final void checkThread() {
            if (ownerThread == null) {
                this.ownerThread = Thread.currentThread();
            }
            if (Thread.currentThread() != this.ownerThread) {
                throw new IllegalStateException("Wrong thread");
            }
        }

        private void releaseOwner() {
            ownerThread = null;
        }
    }

    public interface InterruptibleAction {
        void run() throws InterruptedException;
    }

    private static final class Reference<V> {
        public V value;
    }

    private static final class ExceptionReference {
        Exception exception;

        private ExceptionReference() {
        }
    }
}
