/*
 * Broadcasts API-call events to one static list of listeners, calling them in the order they were
 * added. notifyStart passes the Api to each listener's onRegister. notifyFinish and notifyFailure
 * compute the elapsed milliseconds from the Api's start time and pass that, with the result or the
 * error, to onInvokeStart and onInvokeEnd respectively.
 */
package unnamed;

import com.huawei.hwmfoundation.hook.model.Api;

import java.util.ArrayList;
import java.util.List;

public class ApiHookDispatcher {
    public static final List<ApiHookListener> listeners = new ArrayList();

    public static void notifyStart(Api api) {
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onRegister(api);
            }
        }
    }

    public static void notifyFinish(Api api, Object result) {
        // A null Api is dropped here, whereas notifyStart passes it straight to the listeners.
        if (api == null) {
            return;
        }
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                // Elapsed time is now minus api.getStartTime(); for example, a start of 1000 and a
                // now of 1250 give 250.
                listeners.get(i).onInvokeStart(api, System.currentTimeMillis() - api.getStartTime(), result);
            }
        }
    }

    public static void notifyFailure(Api api, Object error) {
        if (api == null) {
            return;
        }
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onInvokeEnd(api, System.currentTimeMillis() - api.getStartTime(), error);
            }
        }
    }

    public static void addListener(ApiHookListener apiHookListener) {
        listeners.add(apiHookListener);
    }
}
