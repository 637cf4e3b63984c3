/*
 * Singleton that forwards native events to PrivateSdkApi.sendJsonMessage on the Android main
 * thread. notifyEvent first records the parameter's key in CallbackRegistry with the value
 * "native", then postResult queues the send on a Handler bound to the main Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hwmlogger.HCLog;

public class TupManager {

    public static final String TAG = "TupManager";

    public static class TupManagerHolder {
        public static TupManager INSTANCE = new TupManager();

        public static TupManager getInstance() {
            return INSTANCE;
        }
    }

    public volatile Handler mainHandler;

    /**
     * Double-checked locking: the volatile field makes the Handler created inside the lock visible
     * to other threads, so only one is built.
     */
    public final Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (TupManager.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public void notifyEvent(int event, TupParam param) {
        CallbackRegistry.put(param.getKey(), "native");
        postResult(event, param.toString());
    }

    public TupManager() {
        HCLog.i(TAG, " new TupManager " + this);
    }

    public static TupManager getInstance() {
        return TupManagerHolder.getInstance();
    }

    public void reset() {
    }

    public void postResult(int broadcastType,String param){
        getMainHandler().post(() -> PrivateSdkApi.sendJsonMessage(broadcastType, param));
    }

}
