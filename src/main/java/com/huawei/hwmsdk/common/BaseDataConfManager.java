/*
 * Holds the shared-content watching state for a data conference and passes share events to two
 * listener lists: the public share callbacks and the private data-conf callbacks.
 * notifyShareViewStatus is the main entry. It updates the ShareView for a stop or receive status,
 * then notifies listeners only when the status actually changes. The component type given to the
 * view comes from mShareType, which also tags the status sent to private listeners. Each listener
 * call is isolated, so one throwing callback does not stop the rest.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateDataConfNotifyCallback;
import com.huawei.media.data.ConfGLView;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ShareStateHelper;

public class BaseDataConfManager {

    public static final String TAG = "BaseDataConfManager";
    public final ShareView mShareView;
    /**
     * Copy-on-write lists let the notify loops iterate over a snapshot without locking, even while
     * listeners are added or removed from another thread.
     */
    public final CopyOnWriteArrayList<IHwmConfShareNotifyCallback> mConfShareListenerList;
    public final CopyOnWriteArrayList<IHwmPrivateDataConfNotifyCallback> mPrivateDataConfListenerList;
    /**
     * Starts at STOP, so an initial STOP report clears the view but sends no callback.
     */
    public ShareWatchingStatus mWatchShareStatus = ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP;
    public ShareType mShareType = ShareType.SHARE_TYPE_SCREEN;

    /**
     * Within this class it is only ever reset to false, on STOP.
     */
    public boolean mIsCanDoAnnotation = false;

    public BaseDataConfManager() {
        mShareView = new ShareView();
        mConfShareListenerList = new CopyOnWriteArrayList<>();
        mPrivateDataConfListenerList = new CopyOnWriteArrayList<>();
    }

    /**
     * synchronized makes the contains check and the add one step, so concurrent adds cannot insert
     * the same listener twice; null is ignored.
     */
    public synchronized void addListener(IHwmConfShareNotifyCallback listener) {
        if (listener != null && !mConfShareListenerList.contains(listener)) {
            mConfShareListenerList.add(listener);
        }
    }

    public synchronized void addPrivateListener(IHwmPrivateDataConfNotifyCallback listener) {
        if (listener != null && !mPrivateDataConfListenerList.contains(listener)) {
            mPrivateDataConfListenerList.add(listener);
        }
    }

    public void notifyShareViewStatus(ShareWatchingStatus eStatus) {
        // 停止观看时，重置标注状态并清空视图
        if (eStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
            mIsCanDoAnnotation = false;
            mShareView.clearView();
        } else if (eStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
            // 接收画面数据时，设置视图类型并强制刷新画面
            if (mShareView.getCurrentView() instanceof ConfGLView) {
                ConfGLView currentView = (ConfGLView) mShareView.getCurrentView();
                currentView.setViewType(getComponentType());
                currentView.update();
            } else if (mShareView.getCurrentView() instanceof com.huawei.mediaaux.data.ConfGLView) {
                com.huawei.mediaaux.data.ConfGLView currentView =
                        (com.huawei.mediaaux.data.ConfGLView) mShareView.getCurrentView();
                currentView.setViewType(getComponentType());
                currentView.update();
            }
        }

        // The view work above runs on every call, but listeners hear only real transitions, so a
        // repeated RECV still triggers an update without a callback.
        if (mWatchShareStatus != eStatus) {
            mWatchShareStatus = eStatus;
            notifyWatchingShareStatusChanged(eStatus);
        }
    }

    public void notifyWatchingShareStatusChanged(ShareWatchingStatus status) {
        for (IHwmConfShareNotifyCallback shareNotifyCallback : mConfShareListenerList) {
            // A RuntimeException from one listener is logged and the loop continues with the next.
            try {
                shareNotifyCallback.onWatchingShareStatusChanged(status);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
        // mShareType is read once, so every private listener in this pass gets the same type.
        ShareType type = mShareType;
        for (IHwmPrivateDataConfNotifyCallback shareNotifyCallback : mPrivateDataConfListenerList) {
            try {
                shareNotifyCallback.onWatchingShareStatusChanged(type, status);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    public void notifyWhiteboardRecv(byte[] data, int length) {
        for (IHwmPrivateDataConfNotifyCallback shareNotifyCallback : mPrivateDataConfListenerList) {
            try {
                shareNotifyCallback.onWhiteboardRecvNotify(data, length);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    public void notifyWhiteboardShareStarted() {
        HCLog.i(TAG, " notifyWhiteboardShareStarted ");
        // ShareStateHelper is told before any listener runs.
        ShareStateHelper.onWhiteboardShareStarted();
        for (IHwmPrivateDataConfNotifyCallback shareNotifyCallback : mPrivateDataConfListenerList) {
            try {
                shareNotifyCallback.onWhiteboardShareStarted();
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    public void notifyWhiteboardShareStopped(SharingStopReason sharingStopReason) {
        HCLog.i(TAG, " notifyWhiteboardShareStopped " + sharingStopReason);
        for (IHwmPrivateDataConfNotifyCallback shareNotifyCallback : mPrivateDataConfListenerList) {
            try {
                shareNotifyCallback.onWhiteboardShareStopped(sharingStopReason);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public synchronized void removeListener(IHwmConfShareNotifyCallback listener) {
        mConfShareListenerList.remove(listener);
    }

    public synchronized void removePrivateListener(IHwmPrivateDataConfNotifyCallback listener) {
        mPrivateDataConfListenerList.remove(listener);
    }

    public boolean canDoAnnotation() {
        return mIsCanDoAnnotation;
    }

    /**
     * Any other type, including null, falls to the whiteboard value.
     */
    public int getComponentType() {
        // 屏幕/程序共享为2，白板为512
        if (mShareType == ShareType.SHARE_TYPE_PROGRAM
                || mShareType == ShareType.SHARE_TYPE_SCREEN) {
            return 2;
        }
        return 512;
    }

    public ShareView getShareView() {
        return mShareView;
    }

    public ShareWatchingStatus getWatchShareStatus() {
        return mWatchShareStatus;
    }

    public ShareType getWatchingShareType() {
        return mShareType;
    }

    /**
     * Tests the argument, not mShareType.
     */
    public boolean isReceivingScreenShare(ShareType shareType) {
        return shareType == ShareType.SHARE_TYPE_PROGRAM
                || shareType == ShareType.SHARE_TYPE_SCREEN;
    }
}
