/*
 * Receives the native conference-management results as JSON strings and relays each to
 * CallbackManager on the MainThreadExecutor, keyed by the name of the API call it answers. Every
 * method follows one pattern: post a task, build an ActionRunnable that takes a context, and hand
 * the key, the raw params and that runnable to one CallbackManager dispatch method
 * (doCallbackWithResult, doCallbackSuccess, doCallbackFailed or doCallbackWithTwoSuccessResult).
 * Only the accept, create and join handlers put work in their runnables. That work moves audio
 * routing, rendering and the dynamic model into or out of the in-call state, and the join-failure
 * runnable reverses the join-success steps. The params string is passed along unparsed.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.DataConfHelper;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrResultCallback;

import java.util.List;

import unnamed.DynamicModelManager;
import unnamed.MainThreadExecutor;

/**
 * 会议管理接口结果通知回调函数集合
 */
public class IConfMgrResultCallback extends BaseCallback {

    /**
     * Listener list kept as supplied and possibly null; the handlers in this class never read it
     * and reach callers through CallbackManager by API key instead.
     */
    public List<IHwmConfMgrResultCallback> callbacks = null;

    /**
     * 构造函数
     *
     * @param callbacks 业务接口回调集合
     */
    public IConfMgrResultCallback(List<IHwmConfMgrResultCallback> callbacks) {
        // The string is the simple name of the IHwmConfMgrResultCallback listener interface that
        // this class serves.
        super("IHwmConfMgrResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * 接受会议通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onAcceptConfResult(String params) {
        // synchronized guards only the call to post; the posted task, and so the CallbackManager
        // dispatch, runs on the executor's schedule rather than under this lock.
        MainThreadExecutor.getInstance().post(() -> {
            // 重置音频路由
            ActionRunnable successRunnable = context -> {
                // Only routing is reset here; unlike the create and join-success paths, this
                // runnable does not call setInCall, initialise rendering or pause the dynamic
                // model.
                AudioRouteHelper.resetAudioRoute(context);
            };
            CallbackManager.getInstance().doCallbackWithResult("acceptConf", params, successRunnable, null);
        });
    }

    /**
     * 预约会议通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onBookConfResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            // The runnable is empty, so this key gets no side effects beyond whatever
            // CallbackManager does with params.
            ActionRunnable successRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("bookConf", params, successRunnable, null);
        });
    }

    /**
     * 预约周期会议通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onBookCycleConfResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable successRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("bookCycleConf", params, successRunnable, null);
        });
    }

    /**
     * 取消会议结果通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onCancelConfResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable successRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("cancelConf", params, successRunnable, null);
        });
    }

    /**
     * 取消周期会议结果通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onCancelCycleConfResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable successRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("cancelCycleConf", params, successRunnable, null);
        });
    }

    /**
     * 取消周期会议某个子会议结果通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onCancelSubCycleConfResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable successRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("cancelSubCycleConf", params, successRunnable, null);
        });
    }

    /**
     * 创建会议结果通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onCreateConfResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            // 创建会议/发起P2P通话成功: 初始化渲染；暂停动态模型；设置inCall；重置音频路由
            ActionRunnable successRunnable = context -> {
                // Rendering is initialised with the context first and the dynamic model is paused,
                // then setInCall is called before resetAudioRoute; onJoinConfFailed undoes these
                // steps with unInit, resume and setOutCall.
                RenderHelper.init(context);
                DynamicModelManager.getInstance().pause();
                AudioRouteHelper.setInCall();
                AudioRouteHelper.resetAudioRoute(context);
            };
            // The same params and runnable go first to the createConf key and then to
            // startP2PConf, so one native result serves both APIs; which of them acts, and whether
            // the runnable runs once or twice, is up to CallbackManager.
            CallbackManager.getInstance().doCallbackWithResult("createConf", params, successRunnable, null);
            //发起P2P通话
            CallbackManager.getInstance().doCallbackWithResult("startP2PConf", params, successRunnable, null);
        });
    }

    /**
     * 加入会议失败通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onJoinConfFailed(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            // Teardown for a failed join: leave the data conference, release rendering, resume the
            // dynamic model and mark the call as out, the inverse of the join-success runnable.
            ActionRunnable failRunnable = context -> {
                //失败调用离开数据会议接口
                DataConfHelper.leaveDataConf();
                RenderHelper.unInit();
                DynamicModelManager.getInstance().resume();
                AudioRouteHelper.setOutCall();
            };
            // One failure result is sent to four keys, all sharing this params string and
            // runnable: ordinary, anonymous and breakout joins plus the return to the main
            // conference; the success result below is sent only to the first two.
            CallbackManager.getInstance().doCallbackFailed("joinConfById", params, failRunnable, null);
            CallbackManager.getInstance().doCallbackFailed("joinConfAnonymouslyById", params, failRunnable, null);
            CallbackManager.getInstance().doCallbackFailed("joinBreakoutConfById", params, failRunnable, null);
            CallbackManager.getInstance().doCallbackFailed("returnMainconf", params, failRunnable, null);
        });
    }

    /**
     * 加入会议成功通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onJoinConfSuccess(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            // 加入会议成功: 初始化渲染；暂停动态模型；设置inCall；重置音频路由
            ActionRunnable successRunnable = context -> {
                RenderHelper.init(context);
                DynamicModelManager.getInstance().pause();
                AudioRouteHelper.setInCall();
                AudioRouteHelper.resetAudioRoute(context);
            };
            // Success and failure arrive here as separate native methods, so this handler calls
            // doCallbackSuccess and onJoinConfFailed calls doCallbackFailed.
            CallbackManager.getInstance().doCallbackSuccess("joinConfById", params, successRunnable, null);
            CallbackManager.getInstance().doCallbackSuccess("joinConfAnonymouslyById", params, successRunnable, null);
        });
    }

    /**
     * 修改会议结果通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onModifyConfResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable successRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("modifyConf", params, successRunnable, null);
        });
    }

    /**
     * 修改周期会议结果通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onModifyCycleConfResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable successRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("modifyCycleConf", params, successRunnable, null);
        });
    }

    /**
     * 修改周期会议子会议结果通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onModifySubCycleConfResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable successRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("modifySubCycleConf", params, successRunnable, null);
        });
    }

    /**
     * 修改VMR信息结果通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onModifyVmrInfoResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable successRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("modifyVmrInfo", params, successRunnable, null);
        });
    }

    /**
     * 查询会议信息结果通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onQueryConfInfoResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable successRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("queryConfInfo", params, successRunnable, null);
        });
    }

    /**
     * 查询VMR结果通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onQueryVmrInfoResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable successRunnable = context -> {
            };
            // queryVmrInfo is the only key here dispatched through doCallbackWithTwoSuccessResult;
            // its params are passed on as received.
            CallbackManager.getInstance().doCallbackWithTwoSuccessResult("queryVmrInfo", params, successRunnable, null);
        });
    }

    /**
     * 拒绝会议通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onRejectConfResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable successRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("rejectConf", params, successRunnable, null);
        });
    }

    /**
     * 启动投影会议失败通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onStartProjectionFailed(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            // Projection, like joining, has separate fail and success entry points, each with an
            // empty runnable and both keyed startProjection.
            ActionRunnable failRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackFailed("startProjection", params, failRunnable, null);
        });
    }

    /**
     * 启动投影会议成功通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onStartProjectionSuccess(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable successRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackSuccess("startProjection", params, successRunnable, null);
        });
    }
}
