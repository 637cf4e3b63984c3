/*
 * Implements a single worker thread, named hme_engine_java, that runs queued Runnables one at a
 * time in the order they were offered. startQueue starts the thread. run notifies the listener,
 * then takes tasks from the blocking deque until running turns false. stopQueue does not stop the
 * thread at once: it sets stopping and queues a task that clears running, so tasks queued ahead of
 * it still run. enqueueClearing can drop pending tasks, and while stopping it queues that stop
 * task again.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;

public class VideoRunnableQueueThread extends Thread {
    public final LinkedBlockingDeque<Runnable> taskQueue = new LinkedBlockingDeque<>();
    /**
     * Volatile because the worker loop reads it while the stop task or setRunning writes it.
     */
    public volatile boolean running = false;
    public boolean stopping = false;
    public QueueListener listener = null;

    public final boolean isRunning() {
        return this.running;
    }

    public final boolean isStopping() {
        return this.stopping;
    }

    public final void startQueue() {
        this.stopping = false;
        // Thread.start may be called only once, so a second startQueue throws
        // IllegalThreadStateException.
        start();
    }

    public final void stopQueue() {
        this.stopping = true;
        enqueue(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                VideoRunnableQueueThread.setRunning(VideoRunnableQueueThread.this, false);
            }
        });
    }

    public void enqueue(Runnable runnable) {
        LinkedBlockingDeque<Runnable> linkedBlockingDeque;
        // Null runnables are dropped without error, since LinkedBlockingDeque rejects null
        // elements.
        if (runnable == null || (linkedBlockingDeque = this.taskQueue) == null) {
            return;
        }
        // Enqueuing locks on the deque, so it cannot interleave with the clear-then-offer sequence
        // in enqueueClearing.
        synchronized (linkedBlockingDeque) {
            this.taskQueue.offer(runnable);
        }
    }

    public void enqueueClearing(Runnable runnable, boolean clearFirst) {
        LinkedBlockingDeque<Runnable> linkedBlockingDeque;
        if (runnable == null || (linkedBlockingDeque = this.taskQueue) == null) {
            return;
        }
        synchronized (linkedBlockingDeque) {
            if (clearFirst) {
                this.taskQueue.clear();
                // Clearing would discard a pending stop task, so while stopping one is queued
                // again, ahead of the new runnable.
                if (this.stopping) {
                    stopQueue();
                }
            }
            this.taskQueue.offer(runnable);
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        setName("hme_engine_java");
        QueueListener queueListener = this.listener;
        if (queueListener != null) {
            queueListener.onRunnableQueueStart();
        }
        // Set only after onRunnableQueueStart returns, so isRunning reports false until then.
        this.running = true;
        while (this.running) {
            try {
                // take blocks while the queue is empty; an interrupt is swallowed, and the loop
                // checks running again.
                this.taskQueue.take().run();
            } catch (InterruptedException unused) {
            }
        }
        // The stop callback runs on this worker thread after the last task has finished.
        QueueListener queueListener2 = this.listener;
        if (queueListener2 != null) {
            queueListener2.onRunnableQueueStop();
        }
    }

    public VideoRunnableQueueThread() {
        this(null);
    }

    public VideoRunnableQueueThread(QueueListener queueListener) {
        this.listener = queueListener;
    }

    /**
     * An interrupt ends the wait and is passed on, so this can return before the thread ends. An
     * argument of 0 waits with no limit.
     */
    public final void waitForExit(long millis) {
        try {
            join(millis);
        } catch (InterruptedException unused) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Static helper the stop task uses to write running; returns the value written.
     */
    public static boolean setRunning(VideoRunnableQueueThread thread, boolean running) {
        thread.running = running;
        return running;
    }

    public interface QueueListener {
        void onRunnableQueueStart();

        void onRunnableQueueStop();
    }
}
