/*
 * Delivers native private-conference notifications to Java listeners. The constructor wraps
 * notifyCallbacks in an IPrivateConfStateNotifyCallback and registers that wrapper's native
 * pointer with IHwmPrivateConfState. It then adds one built-in listener that records the latest
 * annotation permission. Callers add or remove their own listeners through the synchronized pair
 * or its aliases.
 */
package unnamed;

import com.huawei.hwmsdk.callback.IPrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.jni.IHwmPrivateConfState;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfStateNotifyCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Private conference state: keeps the listeners that IPrivateConfStateNotifyCallback hands the
 * parsed notifications to.
 */
public class PrivateConfStateApi extends SdkApi {
    /**
     * A CopyOnWriteArrayList lets a notification loop run while listeners are added or removed on
     * other threads. Every change copies the backing array.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfStateNotifyCallback> notifyCallbacks = new CopyOnWriteArrayList<>();

    public IPrivateConfStateNotifyCallback notifyCallback;

    /**
     * The annotation permission from the latest notification. Until one arrives it is "all", the
     * value a notification without a permission carries.
     */
    public volatile AnnotationPermission annotationPermission = AnnotationPermission.ANNOTATION_PERMISSION_ALL;

    public PrivateConfStateApi(long cPointer) {
        super(cPointer);
        notifyCallback = new IPrivateConfStateNotifyCallback(notifyCallbacks);
        // Registration uses the wrapper's native pointer, so the wrapper must be built before this
        // call.
        IHwmPrivateConfState.getInstance().setPrivateConfStateNotifyCallback(notifyCallback.getcPointer());
        notifyCallbacks.add(new PrivateConfStateNotifyCallback() {
            @Override
            public void onAnnotationPermissionChanged(AnnotationPermission permission) {
                // A null permission leaves the stored value unchanged, so the field keeps the last
                // non-null permission received.
                if (permission != null) {
                    annotationPermission = permission;
                }
            }
        });
    }

    public AnnotationPermission getAnnotationPermission() {
        return annotationPermission;
    }

    /**
     * Being synchronized makes the contains check and the add one step, so two threads adding the
     * same callback cannot both pass the check. Null and duplicate callbacks are ignored.
     */
    public synchronized void addPrivateConfStateNotifyCallback(IHwmPrivateConfStateNotifyCallback callback) {
        if (callback != null && !notifyCallbacks.contains(callback)) {
            notifyCallbacks.add(callback);
        }
    }

    public synchronized void removePrivateConfStateNotifyCallback(IHwmPrivateConfStateNotifyCallback callback) {
        notifyCallbacks.remove(callback);
    }

    /**
     * Each alias below forwards to the synchronized add or remove method.
     */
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
