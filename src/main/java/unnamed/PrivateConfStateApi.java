package unnamed;

import com.huawei.hwmsdk.callback.IPrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfStateNotifyCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Private conference state: keeps the listeners that IPrivateConfStateNotifyCallback hands the
 * parsed notifications to.
 */
public class PrivateConfStateApi extends SdkApi {
    public CopyOnWriteArrayList<IHwmPrivateConfStateNotifyCallback> notifyCallbacks = new CopyOnWriteArrayList<>();

    public IPrivateConfStateNotifyCallback notifyCallback;

    public PrivateConfStateApi(long cPointer) {
        super(cPointer);
        notifyCallback = new IPrivateConfStateNotifyCallback(notifyCallbacks);
    }

    public synchronized void addPrivateConfStateNotifyCallback(IHwmPrivateConfStateNotifyCallback callback) {
        if (callback != null && !notifyCallbacks.contains(callback)) {
            notifyCallbacks.add(callback);
        }
    }

    public synchronized void removePrivateConfStateNotifyCallback(IHwmPrivateConfStateNotifyCallback callback) {
        notifyCallbacks.remove(callback);
    }

    public void addPrivateJsonCallback(IHwmPrivateConfStateNotifyCallback callback) {
        addPrivateConfStateNotifyCallback(callback);
    }

    public void addStateNotifier(IHwmPrivateConfStateNotifyCallback callback) {
        addPrivateConfStateNotifyCallback(callback);
    }

    public void addListener(IHwmPrivateConfStateNotifyCallback callback) {
        addPrivateConfStateNotifyCallback(callback);
    }

    public void removeListener(IHwmPrivateConfStateNotifyCallback callback) {
        removePrivateConfStateNotifyCallback(callback);
    }
}
