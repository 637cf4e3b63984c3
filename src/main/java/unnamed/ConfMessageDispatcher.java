/*
 * Routes integer-typed events to registered callbacks by wrapping each callback, the event number
 * and the payload into a QueuedConfMessage and sending it through one shared
 * MainThreadEventHandler. Callbacks are kept per event type in listenersByType. Registration,
 * removal and dispatch are synchronized on the single shared instance, so they never overlap.
 * initHandler must run first: while the handler is null, dispatch, post and postDelayed drop their
 * work without any error.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfMessageDispatcher {
    public static final String TAG = "ConfMsgHandler";

    public MainThreadEventHandler handler;

    /**
     * A list is created on the first registration for an event type and stays in the map even
     * after its last callback is removed.
     */
    public Map<Integer, List<EventCallback>> listenersByType = new HashMap<>(); // 按事件类型注册的回调

    public ConfMessageDispatcher() {
        HCLog.info(TAG, " ConfMsgHandler "+ this);
    }

    public static ConfMessageDispatcher getInstance() {
        return InstanceHolder.get();
    }

    /** 返回处理器，未初始化时为null */
    public synchronized MainThreadEventHandler getHandler() {
        return handler;
    }

    /** 创建处理器 */
    public synchronized void initHandler() {
        // Only the first call creates the handler; later calls keep the existing one, so callers
        // may call this repeatedly.
        if (handler == null) {
            handler = new MainThreadEventHandler();
        }
    }

    /** 分发事件消息 */
    public synchronized void dispatch(Integer event, Object payload) {
        List<EventCallback> listeners = listenersByType.get(event);
        // An event type with no registered callbacks is ignored.
        if (listeners == null) {
            return;
        }

        // The handler is read once, so every callback in this dispatch goes to the same handler.
        Handler targetHandler = handler;
        for (EventCallback listener : listeners) {
            if (listener == null) {
                continue;
            }

            // Each callback gets its own message, so three callbacks for one event produce three
            // queued messages carrying the same payload object.
            QueuedConfMessage cMsg = new QueuedConfMessage(listener, event.intValue(), payload);
            Message message = Message.obtain();
            message.obj = cMsg;

            // With no handler yet, the message is built but not sent.
            if (targetHandler != null) {
                targetHandler.sendMessage(message);
            }
        }
    }

    /** 延时投递任务 */
    public void postDelayed(Runnable r, long delayMillis) {
        // This method is not synchronized; reading the field once into a local avoids a second
        // read of a handler that may change meanwhile.
        Handler targetHandler = handler;
        if (targetHandler != null) {
            targetHandler.postDelayed(r, delayMillis);
        }
    }

    /** 注册事件消息 */
    public synchronized void addListener(int eventType, EventCallback listener) {
        List<EventCallback> listeners = listenersByType.get(eventType);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenersByType.put(eventType, listeners);
        }

        // Registering the same callback twice for one type (compared with equals) keeps a single
        // entry, so it is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** 发送消息到队列尾部 */
    public void post(Runnable r) {
        Handler targetHandler = handler;
        if (targetHandler != null) {
            targetHandler.post(r);
        }
    }

    /** 删除已经注册的事件消息 */
    public synchronized void removeListener(EventCallback listener) {
        // Removes the callback from every event type it was registered under, comparing by
        // identity and removing the first matching entry in each list.
        for (Map.Entry<Integer, List<EventCallback>> entry : listenersByType.entrySet()) {
            List<EventCallback> listeners = entry.getValue();
            int index = -1;
            for (int i = 0; i < listeners.size(); ++i) {
                EventCallback registered = listeners.get(i);
                if (listener == registered) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                listeners.remove(index);
            }
        }
    }

    /**
     * The instance is created when this nested class is first initialized, which the JVM does once
     * and thread-safely on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final ConfMessageDispatcher INSTANCE = new ConfMessageDispatcher();

        public static ConfMessageDispatcher get() {
            return INSTANCE;
        }
    }
}
