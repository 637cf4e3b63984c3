/*
 * Counts frame events in fixed time windows and pushes an average per-second rate to registered
 * listeners. enable must be called first: it sets running and opens a window, and until then add
 * and start ignore input. Each add raises the event tally and, once intervalMillis has passed
 * since the window opened, reports and starts a new window, so reports come only as events arrive.
 * disable stops counting and clears the state, and the shared instance is reached through
 * getInstance.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrameRateCounter {
    public volatile boolean running;
    public volatile long windowStart;
    /**
     * Total events since enable; only enable and disable reset it, so onStart normally fires once
     * per enable, on the first add.
     */
    public volatile int refCount;
    public volatile int eventCount;
    /**
     * Report window length; there is no setter, so it is changed through this field.
     */
    public volatile long intervalMillis = 5000L;

    /**
     * Copy-on-write, so iteration during onStart or onReport is not disturbed by listeners being
     * added or removed on another thread.
     */
    public final List<FrameRateListener> listeners = new CopyOnWriteArrayList<>();

    public interface FrameRateListener {
        /**
         * 监听启用事件
         */
        void onStart();

        /**
         * 汇报帧率
         *
         * @param frameRate         帧率
         * @param reportIntervalMs  汇报间隔
         */
        void onReport(int frameRate, long reportIntervalMs);
    }

    public FrameRateCounter() {
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, which is the first getInstance call.
         */
        public static final FrameRateCounter INSTANCE = new FrameRateCounter();

        public static FrameRateCounter get() {
            return INSTANCE;
        }
    }

    public static FrameRateCounter getInstance() {
        return FrameRateCounter.InstanceHolder.get();
    }

    public void removeListener(FrameRateListener listener) {
        if (listener == null) {
            return;
        }
        this.listeners.remove(listener);
    }

    public synchronized FrameRateCounter start() {
        return this.add(1);
    }

    public synchronized FrameRateCounter add(int b) {
        if (!this.running) {
            return this;
        } else {
            // onStart goes out before the count is raised, while refCount is still 0.
            if (this.refCount == 0) {
                for (FrameRateListener listener : this.listeners) {
                    listener.onStart();
                }
            }
            this.refCount += b;
            this.eventCount += b;
            // Flushing is checked only here, so no report goes out while no events arrive.
            this.flushIfDue();
            return this;
        }
    }

    public void addListener(FrameRateListener listener) {
        if (listener == null) {
            return;
        }
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    public final void flushIfDue() {
        long curr = System.currentTimeMillis();
        long elapsed = curr - this.windowStart;
        // Example: a window opened at 10000 ms and an event at 15200 ms give elapsed 5200 >= 5000,
        // so the report covers those 5200 ms and the next window opens at 15200.
        if (curr - this.windowStart >= this.intervalMillis) {
            this.report(elapsed);
            this.eventCount = 0;
            this.windowStart = curr;
        }
    }

    public final void report(long elapsed) {
        // Rounds the events per second up: 121 events over 5000 ms is 121 / 5.0 = 24.2, reported
        // as 25.
        int avgPerSec = (int) Math.ceil((double) this.eventCount * 1.0D / ((double) elapsed / 1000.0D));
        for (FrameRateListener listener : this.listeners) {
            listener.onReport(avgPerSec, elapsed);
        }
    }

    public synchronized FrameRateCounter enable() {
        this.running = true;
        // Opening the window here makes the first report cover the time since enable.
        this.windowStart = System.currentTimeMillis();
        this.refCount = 0;
        this.eventCount = 0;
        return this;
    }

    public synchronized void disable() {
        this.running = false;
        this.refCount = 0;
        this.eventCount = 0;
        this.windowStart = 0L;
    }
}
