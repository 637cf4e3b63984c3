/*
 * Receives the asynchronous results of conference-manager requests from the native layer as raw
 * JSON strings and hands each one to CallbackManager on MainThreadExecutor, without parsing
 * paramInfo here. Every method posts a Runnable that builds an ActionRunnable and calls
 * CallbackManager with a fixed string key, the unmodified paramInfo and that action. The key is
 * the only thing that sets one result apart from another. Most actions have empty bodies, so only
 * CallbackManager's own handling applies. The join-conference pair is different: each result is
 * dispatched under five join-method keys, and their actions set up or tear down rendering, the
 * dynamic model and audio routing in mirror image.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.DataConfHelper;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrResultCallback;

import java.util.List;

import unnamed.DynamicModelManager;
import unnamed.MainThreadExecutor;

/**
 * Private ConfMgr Result Implement
 *
 */
public class IPrivateConfMgrResultCallback extends BaseCallback {

    public List<IHwmPrivateConfMgrResultCallback> callbacks;

    /**
     * Keeps the caller's list reference as given, the same way the notify counterpart does.
     */
    public IPrivateConfMgrResultCallback(
            final List<IHwmPrivateConfMgrResultCallback> iHwmPrivateConfMgrResultCallback) {
        super("IHwmPrivateConfMgrResultCallback");
        callbacks = iHwmPrivateConfMgrResultCallback;
    }

    /**
     * 预约会议结果
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onBookCtdConfResult(String paramInfo) {
        // synchronized covers only the post; CallbackManager is called later on the executor,
        // outside this lock, with paramInfo captured as-is.
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                // The key "bookCtdConf" is what ties this result to its CallbackManager dispatch;
                // the trailing argument is null in every call in this class.
                CallbackManager.getInstance().doCallbackWithResult("bookCtdConf", paramInfo, runnable, null);
            }
        });
    }

    /**
     * 检查是否需要滑块校验结果
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onCheckNeedSliderAuthResult(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                // Dispatched under "checkNeedSliderAuth"; the slider refresh result further down
                // uses its own key, "refreshSlider".
                CallbackManager.getInstance().doCallbackWithResult("checkNeedSliderAuth", paramInfo, runnable, null);
            }
        });
    }

    /**
     * 结束二维码配对结果通知
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onEndQrCodePairResult(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                // Ending a QR code pair has its own key, separate from the two start variants
                // below.
                CallbackManager.getInstance().doCallbackWithResult("endQrCodePair", paramInfo, runnable, null);
            }
        });
    }

    /**
     * A single failure result is forwarded under five join-method keys in turn, with the same
     * action instance passed each time.
     */
    public synchronized void onJoinConfFailed(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // 入会失败：离开数据会议，释放渲染并恢复音频路由
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {
                        // Each step undoes one from the success action: unInit pairs with init,
                        // resume with pause, and setOutCall with setInCall; leaving the data
                        // conference matches the join that the share-parameter notification
                        // starts.
                        DataConfHelper.leaveDataConf();
                        RenderHelper.unInit();
                        DynamicModelManager.getInstance().resume();
                        AudioRouteHelper.setOutCall();
                    }
                };
                // The five keys cover join by verify code, direct, link, nonce and random. A new
                // join entry point needs its key added here and in onJoinConfSuccess, because
                // these two lists are the only places join results are dispatched.
                CallbackManager.getInstance().doCallbackFailed("joinConfByVerifyCode", paramInfo, runnable, null);
                CallbackManager.getInstance().doCallbackFailed("joinConfDirect", paramInfo, runnable, null);
                CallbackManager.getInstance().doCallbackFailed("joinConfByLink", paramInfo, runnable, null);
                CallbackManager.getInstance().doCallbackFailed("joinConfByNonce", paramInfo, runnable, null);
                CallbackManager.getInstance().doCallbackFailed("joinConfByRandom", paramInfo, runnable, null);
            }
        });
    }

    /**
     * Success counterpart of onJoinConfFailed, dispatched under the same five keys with one shared
     * action instance.
     */
    public synchronized void onJoinConfSuccess(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // 入会成功：初始化渲染并切换到通话音频路由
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {
                        // data is whatever CallbackManager passes to the action; the same value
                        // feeds both RenderHelper.init and resetAudioRoute.
                        RenderHelper.init(data);
                        DynamicModelManager.getInstance().pause();
                        // setInCall runs before resetAudioRoute(data); keep this order so the
                        // route reset happens with the in-call mode already applied.
                        AudioRouteHelper.setInCall();
                        AudioRouteHelper.resetAudioRoute(data);
                    }
                };
                CallbackManager.getInstance().doCallbackSuccess("joinConfByVerifyCode", paramInfo, runnable, null);
                CallbackManager.getInstance().doCallbackSuccess("joinConfDirect", paramInfo, runnable, null);
                CallbackManager.getInstance().doCallbackSuccess("joinConfByLink", paramInfo, runnable, null);
                CallbackManager.getInstance().doCallbackSuccess("joinConfByNonce", paramInfo, runnable, null);
                CallbackManager.getInstance().doCallbackSuccess("joinConfByRandom", paramInfo, runnable, null);
            }
        });
    }

    /**
     * 帐号配对入会结果
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onJoinPairConfResult(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                // Pair-conference join results use their own key, "joinPairConf", and none of the
                // render or audio steps from the five-key join path.
                CallbackManager.getInstance().doCallbackWithResult("joinPairConf", paramInfo, runnable, null);
            }
        });
    }

    /**
     * 查询会议基本信息结果
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onQueryBasicConfInfoResult(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                // Forwards the basic conference info result under "queryBasicConfInfo".
                CallbackManager.getInstance().doCallbackWithResult("queryBasicConfInfo", paramInfo, runnable, null);
            }
        });
    }

    /**
     * 查询历史会议参会人员结果回调
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onQueryHistoryConfAttendeeResult(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                // The history queries each use a distinct key: attendees here, then record files,
                // the conference list and the local conference list.
                CallbackManager.getInstance().doCallbackWithResult("queryHistoryConfAttendee", paramInfo, runnable, null);
            }
        });
    }

    /**
     * 查询历史会议录像文件结果通知
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onQueryHistoryConfRecordFileResult(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                CallbackManager.getInstance().doCallbackWithResult("queryHistoryConfRecordFile", paramInfo, runnable, null);
            }
        });
    }

    /**
     * 查询历史会议列表通知
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onQueryHistoryConflistResult(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                // The key spelling "queryHistoryConflist" must stay exactly as written, since the
                // string alone selects the dispatch.
                CallbackManager.getInstance().doCallbackWithResult("queryHistoryConflist", paramInfo, runnable, null);
            }
        });
    }

    /**
     * 查询本地历史会议列表通知
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onQueryLocalHistoryConflistResult(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                CallbackManager.getInstance().doCallbackWithResult("queryLocalHistoryConflist", paramInfo, runnable, null);
            }
        });
    }

    /**
     * 按类型查询接入码结果回调
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onQueryNonceByTypeResult(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                // This is the only result here dispatched through doCallbackWithTwoSuccessResult
                // instead of doCallbackWithResult, doCallbackSuccess or doCallbackFailed.
                CallbackManager.getInstance().doCallbackWithTwoSuccessResult("queryNonceByType", paramInfo, runnable, null);
            }
        });
    }

    /**
     * 刷新滑块结果
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onRefreshSliderResult(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                CallbackManager.getInstance().doCallbackWithResult("refreshSlider", paramInfo, runnable, null);
            }
        });
    }

    /**
     * 请求验证码结果
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onRequestVerifycodeResult(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                // Key "requestVerifycode"; the lowercase "code" must be kept exactly as written.
                CallbackManager.getInstance().doCallbackWithResult("requestVerifycode", paramInfo, runnable, null);
            }
        });
    }

    /**
     * 强制二维码配对结果通知
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onStartQrCodePairForceResult(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                // The forced QR pair start has a key separate from the plain start below, so the
                // two results are never dispatched under the same key.
                CallbackManager.getInstance().doCallbackWithResult("startQrCodePairForce", paramInfo, runnable, null);
            }
        });
    }

    /**
     * 二维码配对结果通知
     *
     * @param paramInfo 详细返回信息
     */
    public synchronized void onStartQrCodePairResult(String paramInfo) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActionRunnable runnable = new ActionRunnable() {
                    @Override
                    public void run(Object data) {

                    }
                };
                // Plain QR code pair start result, dispatched under "startQrCodePair".
                CallbackManager.getInstance().doCallbackWithResult("startQrCodePair", paramInfo, runnable, null);
            }
        });
    }
}
