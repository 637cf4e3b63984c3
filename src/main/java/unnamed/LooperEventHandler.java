package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.huawei.hwmlogger.HCLog;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Delivers events to their subscribers on the given looper's thread, in the order they were
 * handed in. One message drains the queue for at most maxMillisInsideHandleMessage ms; what is
 * left is handed to the next message, so the thread is not blocked by a burst of events.
 */
public class LooperEventHandler extends Handler implements EventPoster {
    private static final String TAG = "LooperEventHandler";

    private final EventBus eventBus;

    private final int maxMillisInsideHandleMessage;

    private final Queue<Object[]> queue = new ArrayDeque<>();

    private boolean handlerActive;

    public LooperEventHandler(EventBus eventBus, Looper looper, int maxMillisInsideHandleMessage) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInsideHandleMessage = maxMillisInsideHandleMessage;
    }

    @Override
    public void onResult(EventKey key, Object value) {
        synchronized (this) {
            queue.offer(new Object[] {key, value});
            if (!handlerActive) {
                handlerActive = true;
                sendMessage(obtainMessage());
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        long started = SystemClock.uptimeMillis();
        while (true) {
            Object[] pending;
            synchronized (this) {
                pending = queue.poll();
                if (pending == null) {
                    handlerActive = false;
                    return;
                }
            }
            deliver((EventKey) pending[0], pending[1]);
            if (SystemClock.uptimeMillis() - started >= maxMillisInsideHandleMessage) {
                sendMessage(obtainMessage());
                return;
            }
        }
    }

    /**
     * A subscriber that unregistered while its event waited is skipped.
     */
    private void deliver(EventKey key, Object value) {
        if (!key.valid) {
            return;
        }
        try {
            key.handler.method.invoke(key.target, value);
        } catch (InvocationTargetException e) {
            HCLog.error(TAG, "subscriber of " + eventBus + " failed: " + e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("subscriber not reachable", e);
        }
    }
}
