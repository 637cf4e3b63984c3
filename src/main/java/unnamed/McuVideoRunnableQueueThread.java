/*
 * Worker thread that runs posted Runnables one at a time in FIFO order from a blocking deque. post
 * and postReplacing enqueue work from any thread, and run() takes and executes tasks until one of
 * them sets running to false. stopQueue enqueues that task at the tail, so work queued before it
 * still runs and work queued after it is left behind. Listener callbacks fire on the worker thread
 * before the loop starts and after it ends. startQueue may be called only once, because
 * Thread.start cannot be repeated.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;

public class McuVideoRunnableQueueThread extends Thread {
    public final LinkedBlockingDeque<Runnable> taskQueue;
    public volatile boolean running;
    public boolean quitRequested;
    public RunnableQueueListener listener;

    /**
     * Static, so a change affects the name of every such thread started afterwards; run reads it
     * at thread start.
     */
    public static String threadName = "hme_engine_java";

    public interface RunnableQueueListener {
        void onRunnableQueueStart();

        void onRunnableQueueStop();
    }

    public void post(Runnable task) {
        if (task == null) {
            return;
        }

        if (taskQueue == null) {
            return;
        }
        synchronized (taskQueue) {
            taskQueue.offer(task);
        }
    }

    /**
     * With discardPending, queued tasks not yet taken are dropped before the new one is added, and
     * the task already running is unaffected; the lock makes clear-then-offer one step against
     * other posts.
     */
    public void postReplacing(Runnable task, boolean discardPending) {
        if (task == null) {
            return;
        }

        if (taskQueue == null) {
            return;
        }
        synchronized (taskQueue) {
            if (discardPending) {
                taskQueue.clear();
            }

            taskQueue.offer(task);
        }
    }

    public McuVideoRunnableQueueThread() {
        this(null);
    }

    public McuVideoRunnableQueueThread(RunnableQueueListener listener) {
        this.taskQueue = new LinkedBlockingDeque<>();
        this.running = false;
        this.quitRequested = false;
        this.listener = listener;
    }

    public final void startQueue() {
        quitRequested = false;
        this.start();
    }

    /**
     * The termination task runs only after everything queued before it, so stopping is not
     * immediate.
     */
    public final void stopQueue() {
        quitRequested = true;

        Runnable terminationTask = new Runnable() {
            @Override
            public void run() {
                running = false;
            }
        };

        this.post(terminationTask);
    }

    public final boolean isRunning() {
        return this.running;
    }

    /**
     * An interrupt ends the wait early and restores the caller's interrupt flag instead of
     * throwing.
     */
    public final void joinThread(long timeoutMillis) {
        try {
            this.join(timeoutMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        setName(threadName);
        if (listener != null) {
            listener.onRunnableQueueStart();
        }
        // Set after onRunnableQueueStart, so isRunning reports false during that callback; a
        // termination task queued earlier still clears it once taken.
        running = true;
        while (running) {
            try {
                // take blocks until a task arrives, and a swallowed interrupt only loops back to
                // re-check running.
                taskQueue.take().run();
            } catch (InterruptedException e) {
            }
        }
        if (listener != null) {
            listener.onRunnableQueueStop();
        }
    }
}
