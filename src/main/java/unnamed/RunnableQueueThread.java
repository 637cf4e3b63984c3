/*
 * Runs queued Runnable tasks one at a time, in arrival order, on a single worker thread. Producers
 * call enqueue from any thread; run blocks on the deque with take and executes each task, and it
 * notifies the optional listener before the loop starts and after it ends. startQueue must be
 * called once to start the thread, and stopQueue ends the loop after everything already queued has
 * run.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;

public class RunnableQueueThread extends Thread {
    public final LinkedBlockingDeque<Runnable> taskQueue = new LinkedBlockingDeque<Runnable>();

    /**
     * Static, so every instance gets the same thread name.
     */
    public static String threadName = "hme_engine_java"; //the thread name
    public volatile boolean running = false;
    public boolean stopping = false;
    public QueueListener listener = null;

    public RunnableQueueThread() {
        this(null);
    }

    public RunnableQueueThread(QueueListener listener) {
        this.listener = listener;
    }

    public void enqueue(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        synchronized (taskQueue) {
            taskQueue.offer(runnable);
        }
    }

    public final void startQueue() {
        stopping = false;
        // Thread.start throws IllegalThreadStateException on a second call, so a stopped queue
        // cannot be started again.
        this.start();
    }

    public final void stopQueue() {
        stopping = true;
        //设置为false，由于改方法在队列末尾执行，因此线程任务队列中如果还有任务，会执行完再结束
        enqueue(new Runnable() {
            @Override
            public void run() {
                running = false;
            }
        });
    }

    public final void joinThread(long timeMills) {
        try {
            this.join(timeMills);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that join cleared when it threw.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        this.setName(threadName);

        if (listener != null) {
            listener.onRunnableQueueStart();
        }

        running = true;

        while (running) {
            try {
                Runnable runnable = taskQueue.take();
                runnable.run();
            } catch (InterruptedException e) {
                // An interrupt is only printed; the loop keeps taking tasks until the stop task
                // clears running.
                e.printStackTrace();
            }
        }

        if (listener != null) {
            listener.onRunnableQueueStop();
        }
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final boolean isStopping() {
        return this.stopping;
    }

    public interface QueueListener {
        /**
         * the callback when the notification thread start.
         */
        void onRunnableQueueStart();

        /**
         * the callback when the notification thread stop.
         */
        void onRunnableQueueStop();
    }
}
