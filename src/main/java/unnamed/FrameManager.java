/*
 * Runs registered tasks once per display frame on the thread that owns the manager. add stores a
 * task and, if the list is empty, asks the driver for a frame. The Choreographer callback reaches
 * FrameRunner, which calls dispatchFrame and requests another frame while any entry remains, so a
 * task repeats every frame until it is removed. A delayed task is skipped until its due time has
 * passed. remove nulls the slot instead of shrinking the list, and the nulls are compacted after
 * the dispatch loop.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;
import androidx.collection.SimpleArrayMap;

/**
 * 此类保证多个Frame相关的任务都会在Frame中被调用逻辑
 */
public class FrameManager {
    /**
     * Each thread gets its own manager, so a task must be added and removed on the same thread.
     */
    public static final ThreadLocal<FrameManager> INSTANCE_HOLDER = new ThreadLocal<>();

    public         FrameDriver frameDriver;
    public final SimpleArrayMap<FrameTask, Long>    delayedCallbacks = new SimpleArrayMap<>();
    public final ArrayList<FrameTask>                     frameTimes      = new ArrayList<>();
    public final FrameRunner                                        mFrameRunner   = new FrameRunner();
    public       long                                                                              mFrameDelay  = 0L;
    public boolean mTearDown = false;

    /**
     * @return 获取当前线程的实例
     */
    public static FrameManager getInstance() {
        if (INSTANCE_HOLDER.get() == null) {
            INSTANCE_HOLDER.set(new FrameManager());
        }

        return INSTANCE_HOLDER.get();
    }

    public void add(FrameTask step, long delayInMs) {
        // size also counts null slots left by remove, and while any slot exists a frame is already
        // pending.
        if (frameTimes.size() == 0) {
            // 如果为空，就需要添加 Post.
            getDriver().requestFrame();
        }
        if (!frameTimes.contains(step)) {
            frameTimes.add(step);
        }
        // A duplicate add only updates the due time, and a delay of zero or less leaves any
        // earlier due time in place.
        if (delayInMs > 0L) {
            delayedCallbacks.put(step, SystemClock.uptimeMillis() + delayInMs);
        }
    }

    public final void removeNullCallbacks() {
        if (mTearDown) {
            // Walking backwards keeps the indices of entries not yet visited valid as slots are
            // removed.
            for (int i = frameTimes.size() - 1; i >= 0; i--) {
                if (frameTimes.get(i) == null) {
                    frameTimes.remove(i);
                }
            }
            mTearDown = false;
        }
    }

    public void dispatchFrame(long frameDelay) {
        long uptimeMillis = SystemClock.uptimeMillis();
        // size is read on each pass, so tasks added from doFrame run in the same frame; the value
        // doFrame returns is ignored.
        for (int i = 0; i < frameTimes.size(); i++) {
            FrameTask callback = frameTimes.get(i);
            if (callback != null && shouldRunFrame(callback, uptimeMillis)) {
                callback.doFrame(frameDelay);
            }
        }
        removeNullCallbacks();
    }

    public FrameDriver getDriver() {
        if (frameDriver == null) {
            frameDriver = new ChoreographerDriver(mFrameRunner);
        }
        return frameDriver;
    }

    public final boolean shouldRunFrame(FrameTask callback, long uptimeMillis) {
        Long aLong = delayedCallbacks.get(callback);
        if (aLong == null) {
            return true;
        }
        // 如果当前时间已经大于 callback 要求的时间，那么就执行，并且移除
        if (aLong < uptimeMillis) {
            delayedCallbacks.remove(callback);
            return true;
        }
        return false;
    }

    /**
     * 移除回调接口。
     *
     * @param callback {@link FrameTask}
     */
    public void remove(FrameTask callback) {
        delayedCallbacks.remove(callback);
        int i = frameTimes.indexOf(callback);
        if (i >= 0) {
            // Setting null rather than removing keeps indices stable if a task removes itself
            // during dispatchFrame.
            frameTimes.set(i, null);
            mTearDown = true;
        }
    }

    public abstract static class FrameDriver {

        public final FrameRunner runner;

        public FrameDriver(FrameRunner runner) {
            this.runner = runner;
        }

        public abstract void requestFrame();
    }

    /**
     * 基于 {@link Choreographer} 在每帧回调中驱动任务。
     */
    public static class ChoreographerDriver extends FrameDriver {

        /**
         * Choreographer.getInstance needs a thread with a Looper and returns that thread's
         * instance.
         */
        public final Choreographer         choreographer = Choreographer.getInstance();
        public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                runner.runFrame();
            }
        };

        public ChoreographerDriver(FrameRunner runner) {
            super(runner);
        }

        @Override
        public void requestFrame() {
            choreographer.postFrameCallback(frameCallback);
        }
    }

    public class FrameRunner {
        public void runFrame() {
            // 记录本帧时间
            mFrameDelay = SystemClock.uptimeMillis();

            // 通知回调
            dispatchFrame(mFrameDelay);
            // Choreographer callbacks fire once per post, so the frame is requested again while
            // the list is not empty.
            if (frameTimes.size() > 0) {
                // 说明还有其他 Frame 需要继续回调，
                // 因此我们需要继续添加回调。
                getDriver().requestFrame();
            }
        }
    }

    public interface FrameTask {
        /**
         * 执行的方法。
         *
         * @param frameTime 本帧时间（SystemClock.uptimeMillis()）
         */
        boolean doFrame(long frameTime);

    }
}
