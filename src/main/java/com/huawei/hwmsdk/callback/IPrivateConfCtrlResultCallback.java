/*
 * Forwards conference-control operation results to CallbackManager, each from a task posted to
 * MainThreadExecutor. Every method passes its own operation key, the raw result string, an
 * ActionRunnable with an empty body, and null. No local state changes here, and all handling of
 * the result is left to CallbackManager.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCtrlResultCallback;

import java.util.List;

import unnamed.MainThreadExecutor;

/**
 * IHwmPrivateConfCtrlResultCallback实例
 */
public class IPrivateConfCtrlResultCallback extends BaseCallback {
    public List<IHwmPrivateConfCtrlResultCallback> callbacks;

    /**
     * Passes the listener interface name to BaseCallback and keeps the given list reference.
     */
    public IPrivateConfCtrlResultCallback(List<IHwmPrivateConfCtrlResultCallback> callbacks) {
        super("IHwmPrivateConfCtrlResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * 会议录制结果返回
     */
    public synchronized void onAiConfRecordResult(String aiConfRecordResultData) {
        MainThreadExecutor.getInstance().post(() -> {
            // The action body is empty, but an ActionRunnable is still built and passed, as in the
            // other result methods.
            ActionRunnable actionRunnable = result -> {
            };
            // The raw string is passed through unchanged under the key "aiConfRecord".
            CallbackManager.getInstance().doCallbackWithResult("aiConfRecord", aiConfRecordResultData, actionRunnable, null);
        });
    }

    /**
     * 设置批注权限结果返回
     */
    public synchronized void onSetAnnotationPermissionResult(String setAnnotationPermResultData) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable actionRunnable = result -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("setAnnotationPermission", setAnnotationPermResultData, actionRunnable, null);
        });
    }

    /**
     * 设置延长会议时长结果返回
     */
    public synchronized void onSetExtendConfDurationResult(String setExtendConfDurationData) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable actionRunnable = result -> {
            };
            // Same shape: key "setExtendConfDuration", raw data, empty action, null.
            CallbackManager.getInstance().doCallbackWithResult("setExtendConfDuration", setExtendConfDurationData, actionRunnable, null);
        });
    }

    /**
     * Follows the same pattern as the others. The key "inviteHardTerminalByScanQRCode" and the raw
     * data go to CallbackManager with an empty action.
     */
    public synchronized void onInviteHardTerminalByScanQRCodeResult(String inviteHardTminalByScanQRCodeResultData) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable actionRunnable = result -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("inviteHardTerminalByScanQRCode", inviteHardTminalByScanQRCodeResultData, actionRunnable, null);
        });
    }

    /**
     * 设置指定人聊天权限结果返回
     */
    public synchronized void onSetChatPermissionResult(String setChatPermResultData) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable actionRunnable = result -> {
            };
            // Key "setChatPermission" with the unparsed result and no local side effects.
            CallbackManager.getInstance().doCallbackWithResult("setChatPermission", setChatPermResultData, actionRunnable, null);
        });
    }
}
