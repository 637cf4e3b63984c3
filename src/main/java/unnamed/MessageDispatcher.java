/*
 * Routes each incoming message to callbacks held in three maps. The payload is parsed once. A
 * positive notify code marks an unsolicited notification: it goes to the listener registered for
 * that code, then to every entry of singleListeners. Any other message is a reply matched by its
 * response key. A native-keyed reply goes once to the first callback queued for that key; other
 * replies go to the single listener named by the callback registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageDispatcher {
    public static volatile MessageDispatcher instance = null;
    /**
     * Callbacks queued per response key. dispatch invokes only the first one in the list and then
     * drops the whole list.
     */
    public Map<String, List<ErrorCallback>> stringListeners = new ConcurrentHashMap<>();
    public Map<Integer, ErrorCallback> idListeners = new ConcurrentHashMap<>();
    public Map<String, ErrorCallback> singleListeners = new ConcurrentHashMap<>();

    public static synchronized MessageDispatcher getInstance() {
        MessageDispatcher dispatcher;
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        dispatcher = instance;
        return dispatcher;
    }

    /**
     * Appends to any list already held for the key, so repeated registrations queue callbacks in
     * the order they were added.
     */
    public void registerListener(String rspAndSno, ErrorCallback errorCallback) {
        List<ErrorCallback> tmpLists = stringListeners.get(rspAndSno);
        if (tmpLists == null) {
            tmpLists = new ArrayList<>();
        }
        tmpLists.add(errorCallback);
        stringListeners.put(rspAndSno, tmpLists);
    }

    public void dispatch(int msgId, String data) {
        TupResult tupResult = TupResult.parse(data);
        //区分主动通知还是被动应答
        if (tupResult.getNotify() > 0) {
            ErrorCallback errorCallback = idListeners.get(tupResult.getNotify());
            if (errorCallback != null) {
                errorCallback.onEvent(msgId, data);
            }
            for (Map.Entry<String, ErrorCallback> entry : singleListeners.entrySet()) {
                ErrorCallback listener = entry.getValue();
                listener.onEvent(msgId, data);
            }
        } else {
            String rspAndSno = tupResult.getRspAndSno();
            // The registry maps the response key to a callback key. A null result means no reply
            // is awaited, and isNativeKey decides which map serves the reply.
            String callbackKey = CallbackRegistry.lookup(rspAndSno);
            boolean hasPendingCallback = callbackKey != null;
            boolean isNativeCallback = CallbackRegistry.isNativeKey(callbackKey);
            //通过rspAndSno获取回调函数
            if (isNativeCallback) {
                List<ErrorCallback> callBacks =
                        stringListeners.get(tupResult.getRspAndSno());
                if (callBacks != null && callBacks.size() > 0) {
                    ErrorCallback callBack = callBacks.get(0);
                    // The list is removed before the callback runs, so a callback that registers
                    // again under the same key during onEvent keeps its new entry.
                    unregisterList(tupResult.getRspAndSno());
                    callBack.onEvent(msgId, data);
                }
            } else if (hasPendingCallback && singleListeners.containsKey(callbackKey)) {
                ErrorCallback listener = singleListeners.get(callbackKey);
                if (listener != null) {
                    listener.onEvent(msgId, data);
                    // The registry entry is cleared only after a listener has run, so a reply with
                    // no listener leaves the entry pending.
                    CallbackRegistry.remove(rspAndSno);
                }
            }
        }
    }

    public void registerListenerById(int notify, ErrorCallback errorCallback) {
        idListeners.put(notify, errorCallback);
    }

    public final void unregisterList(String rspAndSno) {
        stringListeners.remove(rspAndSno);
    }

    public void unregister(String registerKey) {
        singleListeners.remove(registerKey);
    }
}
