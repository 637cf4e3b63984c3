/*
 * Routes the results of call operations to CallbackManager. Each method posts a task to
 * MainThreadExecutor that builds an ActionRunnable and calls doCallbackWithResult with an
 * operation key such as "startCall", the raw result string and null. The actions for start call,
 * accept call, accept video transfer and switch call type set up rendering, pause
 * DynamicModelManager or adjust audio routing from the value passed to them. The remaining actions
 * are empty. The result string itself is not parsed here.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallResultCallback;

import java.util.List;

import unnamed.DynamicModelManager;
import unnamed.MainThreadExecutor;

/**
 * IHwmPrivateConfCallResultCallback实例
 */
public class IPrivateConfCallResultCallback extends BaseCallback {
    public List<IHwmPrivateConfCallResultCallback> callbacks;

    /**
     * Passes the listener interface name to BaseCallback and keeps the given list reference.
     */
    public IPrivateConfCallResultCallback(List<IHwmPrivateConfCallResultCallback> callbacks) {
        super("IHwmPrivateConfCallResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * 呼叫接口返回
     */
    public synchronized void onStartCallResult(String startCallResultData) {
        MainThreadExecutor.getInstance().post(() -> {
            // The action runs only when CallbackManager invokes it with a result. That same value
            // feeds RenderHelper.init and resetAudioRoute, and setInCall is called before the
            // route is reset.
            ActionRunnable actionRunnable = result -> {
                RenderHelper.init(result);
                DynamicModelManager.getInstance().pause();
                AudioRouteHelper.setInCall();
                AudioRouteHelper.resetAudioRoute(result);
            };
            // The posted task only builds the action and delegates. Whether and when the action
            // runs is decided inside doCallbackWithResult.
            CallbackManager.getInstance().doCallbackWithResult("startCall", startCallResultData, actionRunnable, null);
        });
    }

    /**
     * 结束会话结果返回
     */
    public synchronized void onEndCallResult(String endCallResultData) {
        MainThreadExecutor.getInstance().post(() -> {
            // An action is still supplied even though it is empty, so this result goes through the
            // same CallbackManager path with no local side effects.
            ActionRunnable actionRunnable = result -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("endCall", endCallResultData, actionRunnable, null);
        });
    }

    /**
     * 接受视频会话转变通知
     */
    public synchronized void onAcceptTransferVideoResult(String acceptTransVideoResultData) {
        MainThreadExecutor.getInstance().post(() -> {
            // Initialises rendering and pauses DynamicModelManager but leaves audio routing alone,
            // unlike startCall.
            ActionRunnable actionRunnable = result -> {
                RenderHelper.init(result);
                DynamicModelManager.getInstance().pause();
            };
            CallbackManager.getInstance().doCallbackWithResult("acceptTransferVideo", acceptTransVideoResultData, actionRunnable, null);
        });
    }

    /**
     * 接受呼叫返回
     */
    public synchronized void onAcceptCallResult(String acceptCallResultData) {
        MainThreadExecutor.getInstance().post(() -> {
            // Touches audio only: it marks the call active and resets the route from the result,
            // without calling RenderHelper.init.
            ActionRunnable actionRunnable = result -> {
                AudioRouteHelper.setInCall();
                AudioRouteHelper.resetAudioRoute(result);
            };
            CallbackManager.getInstance().doCallbackWithResult("acceptCall", acceptCallResultData, actionRunnable, null);
        });
    }

    /**
     * 会话切换结果返回
     */
    public synchronized void onSwitchCallTypeResult(String callSessionModifyResultData) {
        MainThreadExecutor.getInstance().post(() -> {
            // Same rendering setup as acceptTransferVideo, applied to the call-type switch result.
            ActionRunnable actionRunnable = result -> {
                RenderHelper.init(result);
                DynamicModelManager.getInstance().pause();
            };
            CallbackManager.getInstance().doCallbackWithResult("switchCallType", callSessionModifyResultData, actionRunnable, null);
        });
    }

    /**
     * 开启混音返回结果
     */
    public synchronized void onStartAudioMixResult(String startAudioMixRes) {
        MainThreadExecutor.getInstance().post(() -> {
            // Empty action; the result is handed on under "startAudioMix" unchanged.
            ActionRunnable actionRunnable = result -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("startAudioMix", startAudioMixRes, actionRunnable, null);

        });
    }

    /**
     * 发起回呼返回结果
     */
    public synchronized void onStartCtdCallResult(String startCtdCallRes) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable actionRunnable = result -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("startCtdCall", startCtdCallRes, actionRunnable, null);
        });
    }

    /**
     * 发起两方通话转会议返回结果
     */
    public synchronized void onCallTransferToConfResult(String conTransferVideoConfRes) {
        MainThreadExecutor.getInstance().post(() -> {
            // Empty action; the raw result goes to CallbackManager under "callTransferToConf".
            ActionRunnable actionRunnable = result -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("callTransferToConf", conTransferVideoConfRes, actionRunnable, null);
        });
    }
}
