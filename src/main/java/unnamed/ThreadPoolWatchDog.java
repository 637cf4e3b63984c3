/*
 * Holds the watch thread and three timing values checked at setup. The constructor runs configure,
 * which names the thread through the abstract getThreadName, so that subclass method runs before
 * the subclass's own fields are initialized.
 */
package unnamed;

/**
 * Background thread that calls onWatch every checkInterval ms until an exception ends it. The
 * subclass calls start once its own fields are set, as onWatch reads them.
 */
public abstract class ThreadPoolWatchDog {
    public final Thread watchThread = new Thread(new WatchLoop());

    public int checkInterval = 10000;

    public long warningTimeout = 10000;

    public long killTaskTimeout = 1000000;

    public ThreadPoolWatchDog(final int interval, final int wTimeout, final int kTimeout) {
        configure(interval, wTimeout, kTimeout);
    }

    public final void configure(final int interval, final int wTimeout, final int kTimeout) {
        // A value is taken only above 100; otherwise the field keeps its earlier value and an
        // error is logged. For example, configure(50, 5000, 0) leaves 10000, sets 5000 and leaves
        // 1000000.
        if (interval > 100) {
            this.checkInterval = interval;
        } else {
            ThreadLogger.error(getWatchDogName() + "Create thread pool watch dog, interval is too small~!  value:" + interval);
        }

        if (wTimeout > 100) {
            this.warningTimeout = wTimeout;
        } else {
            ThreadLogger.error(getWatchDogName() + "Create thread pool watch dog, timeToWarning is too small~!  value:" + wTimeout);
        }

        if (kTimeout > 100) {
            this.killTaskTimeout = kTimeout;
        } else {
            ThreadLogger.error(getWatchDogName() + "Create thread pool watch dog, timeToKillTask is too small~!  value:" + kTimeout);
        }

        watchThread.setName(getThreadName());
    }

    public abstract String getThreadName();

    public abstract String getWatchDogName();

    public final void start() {
        // A thread starts only once; a second call throws IllegalThreadStateException.
        watchThread.start();
    }

    /**
     * 子类可重载此方法实现自己的监控
     */
    public abstract void onWatch();

    /**
     * 监控线程体
     *
     */
    public class WatchLoop implements Runnable {
        @Override
        public void run() {
            try {
                // onWatch runs before the first sleep, so the first check is immediate;
                // interrupting the thread while it sleeps ends the loop through the catch.
                while (true) {
                    onWatch();
                    Thread.sleep(checkInterval);
                }
            } catch (Exception e) {
                ThreadLogger.error(getWatchDogName() + " WatchDog stop Exception: " + e.toString());
            }
        }
    }
}
