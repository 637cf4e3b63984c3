/*
 * Keeps, per native function name, a queue of SDK callbacks registered through putCallback and
 * delivers JSON results from native code to them. Each doCallback* entry point returns early when
 * the name has no entry, then a call* method parses the JSON, picks the receivers and hands each
 * one to a handle* method that casts it to the matching callback interface and skips it otherwise.
 * Names in WHITE_LIST are served one registration per result, oldest first; every other name has
 * its whole queue drained, so each registration fires at most once. The callBacks map is the
 * shared state, and every method that changes a queue or the map is synchronized on the manager.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.ApiCallbackType;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseSdkCallback;
import unnamed.MainThreadExecutor;

/**
 * 作用：处理回调的管理类
 */

public class CallbackManager {

    public static final String TAG = CallbackManager.class.getSimpleName();

    /**
     * Value of the JSON "result" field that counts as success; optInt returns 0 when the field is
     * missing, so a result without that field also takes the success path.
     */
    public static final int SUCCESS = 0;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public static CallbackManager instance = new CallbackManager();

    /**
     * Function names whose results go to a single callback, the oldest registration, instead of to
     * every registration; see getHeadCallback.
     */
    public final List<String> WHITE_LIST = Arrays.asList("queryActiveQrCode", "sendChatMessage", "uploadAuditFile");

    /**
     * Maps each native function name to its callbacks in registration order; ConcurrentHashMap
     * rejects null keys, so a null function name makes get or put throw NullPointerException.
     * Lists are emptied in place after dispatch but the key stays.
     */
    public final Map<String, List<BaseSdkCallback>> callBacks = new ConcurrentHashMap<>();

    public static synchronized CallbackManager getInstance() {
        return instance;
    }


    /**
     * 有结果时handle回调
     *
     * @param function 自定义的回调key 与native调用sdk时传入的function名字对应
     * @param datas 结果
     * @param preCall 前置回调，比如日志
     * @param aftCall 紧跟在回调执行完后的操作
     */
    public void doCallbackWithResult(final String function, final String datas, ActionRunnable preCall,
        ActionRunnable aftCall) {
        // This check only catches names never registered or removed by removeCallbacks; a name
        // whose list was emptied by an earlier dispatch still passes and is stopped later by the
        // empty list.
        if (null == callBacks.get(function)) {
            HCLog.info(TAG, "doCallbackWithResult callbacks no key" + function);
            return;
        }

        // Runs on the calling thread, unlike doCallbackFailed, which posts its work.
        callWithResult(function, datas, preCall, aftCall);

    }

    /**
     * 有结果时handle回调
     *
     * @param function 自定义的回调key 与native调用sdk时传入的function名字对应
     * @param datas 结果
     * @param preCall 前置回调，比如日志
     * @param aftCall 紧跟在回调执行完后的操作
     */
    public void doCallbackWithTwoSuccessResult(final String function, final String datas, ActionRunnable preCall,
        ActionRunnable aftCall) {
        if (null == callBacks.get(function)) {
            HCLog.info(TAG, "doCallbackWithTwoSuccessResult callbacks no key" + function);
            return;
        }

        // Each delivery is posted through MainThreadExecutor inside the four-argument
        // handleCallWithTwoSuccessResult, so callbacks run after this returns.
        callbackWithTwoSuccessResult(function, datas, preCall, aftCall);

    }

    /**
     * 成功时handle回调
     *
     * @param function 自定义的回调key 与native调用sdk时传入的function名字对应
     * @param datas 结果
     * @param preCall 前置回调，比如日志
     * @param aftCall 紧跟在回调执行完后的操作
     */
    public void doCallbackSuccess(final String function, final String datas, final ActionRunnable preCall,
        final ActionRunnable aftCall) {
        if (null == callBacks.get(function)) {
            HCLog.info(TAG, "doCallbackSuccess callbacks no key" + function);
            return;
        }

        callbackSuccess(function, datas, preCall, aftCall);
    }

    /**
     * 失败时handle回调（失败时回调也伴有数据）
     *
     * @param function 自定义的回调key 与native调用sdk时传入的function名字对应
     * @param datas 结果
     * @param preCall 前置回调，比如日志
     * @param aftCall 紧跟在回调执行完后的操作
     */
    public void doCallbackFailed(final String function, final String datas, final ActionRunnable preCall,
        final ActionRunnable aftCall) {
        if (null == callBacks.get(function)) {
            HCLog.info(TAG, "doCallbackFailed callbacks no key" + function);
            return;
        }
        // The whole failure dispatch is posted through MainThreadExecutor, so receivers are picked
        // when the Runnable runs, not when this method is called.
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // For joinBreakoutConfById the pre-call hook is dropped, so only the callbacks
                // themselves see that failure.
                callbackFailed(function, datas, "joinBreakoutConfById".equals(function) ? null : preCall, aftCall);
            }
        });

    }

    /**
     * 根据回调function，获取到回调的结果，然后进行onSuccess和onFailed的回调
     */
    public final void callWithResult(final String function, final String datas, ActionRunnable preCall, ActionRunnable aftCall) {
        try {
            // A datas string that is not valid JSON ends in the catch below with only a log line,
            // before any callback is removed or called.
            JSONObject jsonDatas = new JSONObject(datas);
            // For example {"result":0} or a JSON object without "result" leads to onSuccess, while
            // any nonzero value leads to onFailed with SDKERR.enumOf of that value.
            int result = jsonDatas.optInt("result");

            if (WHITE_LIST.contains(function)) {
                // Whitelisted names take only the oldest registration, leaving later ones for
                // later results.
                BaseSdkCallback callback = getHeadCallback(function);

                if (null == callback) {
                    HCLog.warning(TAG, "callWithResult callback is null");
                    return;
                }

                handleCallWithTwoSuccessResult(function, preCall, aftCall, jsonDatas, result, callback);
            } else {
                // Working on a detached copy lets callbacks run outside the lock; a callback
                // registered during this loop lands in the now-empty list and waits for the next
                // result.
                List<BaseSdkCallback> callbacks = getCallbacksAndClear(function);
                if (null == callbacks) {
                    HCLog.info(TAG, "callWithResult callbackList null");
                    return;
                }
                for (BaseSdkCallback data : callbacks) {
                    handleCallWithTwoSuccessResult(function, preCall, aftCall, jsonDatas, result, data);
                }
            }
        } catch (JSONException error) {
            HCLog.error("SDK", " doCallbackWithResult error " + error.toString());
        }
    }

    /**
     * 通知界面返回成功消息
     *
     * @param function 自定义的回调key，与native传入的名字一致
     * @param datas 回调带的数据
     * @param preCall 前置回调(用于实现hook)
     * @param aftCall 紧跟在回调执行完后的操作
     */
    public final void callbackSuccess(final String function, final String datas, ActionRunnable preCall, ActionRunnable aftCall) {
        try {
            // The "result" field is not read here: every picked receiver of the right type gets
            // onSuccess.
            JSONObject jsonData = new JSONObject(datas);

            if (WHITE_LIST.contains(function)) {

                BaseSdkCallback callback = getHeadCallback(function);

                if (null == callback) {
                    HCLog.warning(TAG, "callbackSuccess callback is null");
                    return;
                }

                // The four-argument handleCallbackFailed overload is the one that calls onSuccess,
                // and it reaches only SdkCallbackWithErrorData receivers.
                handleCallbackFailed(function, preCall, jsonData, callback);

            } else {

                List<BaseSdkCallback> callbacks = getCallbacksAndClear(function);

                if (null == callbacks) {
                    HCLog.info(TAG, "callbackSuccess callbackList null");
                    return;
                }
                for (BaseSdkCallback callback : callbacks) {
                    handleCallbackFailed(function, preCall, jsonData, callback);
                }
            }

        } catch (JSONException error) {
            HCLog.error("SDK", " doCallbackSuccess error " + error.toString());
        }
    }

    /**
     * 处理失败的回调
     *
     * @param function 自定义的回调key 与native调用sdk时传入的function名字对应
     * @param datas 从sdk收到的回调数据
     * @param preCall 前置回调(用于log记录等)
     * @param aftCall 后置回调(用于紧跟在回调执行完后的操作)
     */
    public final void callbackFailed(final String function, final String datas, ActionRunnable preCall, ActionRunnable aftCall) {
        try {
            JSONObject jsonData = new JSONObject(datas);

            int result = jsonData.optInt("result");

            if (WHITE_LIST.contains(function)) {
                BaseSdkCallback callback = getHeadCallback(function);

                if (null == callback) {
                    HCLog.warning(TAG, "callbackFailed callback is null");
                    return;
                }
                // The six-argument overload gives preCall the raw JSON string rather than a parsed
                // object, then calls onFailed with the code and a failure object.
                handleCallbackFailed(function, datas, preCall, jsonData, result, callback);
            } else {
                List<BaseSdkCallback> callbacks = getCallbacksAndClear(function);

                if (null == callbacks) {
                    HCLog.info(TAG, "callbackFailed callbackList null");
                    return;
                }

                for (BaseSdkCallback callback : callbacks) {
                    handleCallbackFailed(function, datas, preCall, jsonData, result, callback);
                }
            }

        } catch (JSONException error) {
            HCLog.error("SDK", " doCallbackFailed error " + error.toString());
        }
    }

    /**
     * 处理带两个成功数据的回调
     *
     * @param function 自定义的回调key，与native传入的名字一致
     * @param result 回调带的数据
     * @param preCall 前置回调(未使用)
     * @param aftCall 后置回调(未使用)
     */
    public final void callbackWithTwoSuccessResult(final String function, final String result, ActionRunnable preCall,
        ActionRunnable aftCall) {
        try {
            JSONObject data = new JSONObject(result);
            int resultNumber = data.optInt("result");
            if (WHITE_LIST.contains(function)) {
                BaseSdkCallback callback = getHeadCallback(function);

                if (null == callback) {
                    HCLog.warning(TAG, "callbackWithTwoSuccessResult callback is null");
                    return;
                }

                // Returns before any callback runs, since the four-argument overload posts each
                // delivery.
                handleCallWithTwoSuccessResult(function, data, resultNumber, callback);
            } else {
                List<BaseSdkCallback> callbacks = getCallbacksAndClear(function);
                if (null == callbacks) {
                    HCLog.info(TAG, "callbackWithTwoSuccessResult callbackList null");
                    return;
                }
                for (BaseSdkCallback callback : callbacks) {
                    handleCallWithTwoSuccessResult(function, data, resultNumber, callback);
                }
            }

        } catch (JSONException error) {
            HCLog.error("SDK", " doCallbackWithTwoSuccessResult error " + error.toString());
        }
    }

    /**
     * Appends callback to the queue for function, creating the queue on first use. A null callback
     * is ignored, and one already present by equals is only logged, so a listener registered twice
     * for a name is still called once per dispatch.
     */
    public synchronized void putCallback(String function, BaseSdkCallback callback) {
        if (callback == null) {
            return;
        }
        List<BaseSdkCallback> callbacks = callBacks.get(function);
        if (null == callbacks) {
            callbacks = new LinkedList<>();
            callBacks.put(function, callbacks);
        }

        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        } else {
            HCLog.info(TAG, "used same callback : " + callback);
        }
    }

    /**
     * Removes and returns the oldest registration, or null when the name is unknown or its queue
     * is empty; with queue [a, b], two calls return a then b and a third returns null.
     */
    public final synchronized BaseSdkCallback getHeadCallback(String function) {
        List<BaseSdkCallback> callbacks = callBacks.get(function);

        if (callbacks != null && callbacks.size() > 0) {
            BaseSdkCallback callback = callbacks.get(0);
            callbacks.remove(0);

            return callback;
        } else {
            return null;
        }
    }

    /**
     * Returns a new list with the current registrations and empties the stored list in place,
     * keeping the key; null only when the name has no entry.
     */
    public final synchronized List<BaseSdkCallback> getCallbacksAndClear(String function) {
        List<BaseSdkCallback> callbacks = callBacks.get(function);
        if (null != callbacks) {
            List<BaseSdkCallback> result = new LinkedList<>(callbacks);
            callbacks.clear();
            return result;
        }

        return null;
    }

    /**
     * Drops one registration matched by equals; null arguments or an unknown name are only logged,
     * and the key stays even when its list becomes empty.
     */
    public synchronized void removeCallback(BaseSdkCallback callback, String function) {
        if (callback == null || function == null || !callBacks.containsKey(function)) {
            HCLog.info(TAG, "removeCallback callback null or no key found");
            return;
        }

        List<BaseSdkCallback> callbacks = callBacks.get(function);
        if (null != callbacks) {
            callbacks.remove(callback);
        }
    }

    /**
     * Deletes the whole entry, after which the doCallback* methods return at their first check for
     * this name.
     */
    public synchronized void removeCallbacks(String function) {
        if (function == null || !callBacks.containsKey(function)) {
            HCLog.info(TAG, "removeCallbacks no key found");
            return;
        }
        HCLog.info(TAG, "removeCallbacks " + function);
        callBacks.remove(function);
    }

    public final void handleCallbackFailed(String function, String datas, ActionRunnable preCall, JSONObject jsonData, int result,
        BaseSdkCallback callback) {
        // Other receiver types are skipped without a log, and preCall runs once per matching
        // receiver, just before its onFailed.
        if (callback instanceof SdkCallbackWithErrorData) {
            if (preCall != null) {
                preCall.run(datas);
            }

            ((SdkCallbackWithErrorData) callback).onFailed(SDKERR.enumOf(result),
                ApiCallbackType.getCallbackFailedObject(function, jsonData));
        }
    }

    /**
     * 以成功数据回调带错误数据的回调对象
     */
    public final void handleCallbackFailed(String function, ActionRunnable preCall, JSONObject jsonData,
        BaseSdkCallback data) {
        if (!(data instanceof SdkCallbackWithErrorData)) {
            return;
        }

        SdkCallbackWithErrorData callback = (SdkCallbackWithErrorData) data;
        // The success object is built by ApiCallbackType from function and the JSON, and the same
        // instance goes to preCall and onSuccess.
        Object resultData = ApiCallbackType.getCallbackSuccessObject(function, jsonData);
        if (null != preCall) {
            preCall.run(resultData);
        }
        callback.onSuccess(resultData);
    }

    public final void handleCallWithTwoSuccessResult(final String function, ActionRunnable preCall, ActionRunnable aftCall,
        JSONObject jsonDatas, int result, BaseSdkCallback data) {
        // Only SdkCallback receivers are served; other types are skipped.
        if (!(data instanceof SdkCallback)) {
            return;
        }

        SdkCallback callback = (SdkCallback) data;
        // On success the order is preCall, onSuccess, aftCall with one shared result object; on a
        // nonzero result only onFailed runs, so neither hook sees failures.
        if (result == SUCCESS) {
            Object resultData = ApiCallbackType.getCallbackSuccessObject(function, jsonDatas);
            if (null != preCall) {
                preCall.run(resultData);
            }
            callback.onSuccess(resultData);
            if (null != aftCall) {
                aftCall.run(resultData);
            }
        } else {
            callback.onFailed(SDKERR.enumOf(result));
        }
    }

    public final void handleCallWithTwoSuccessResult(final String function, final JSONObject jsonDatas, final int result,
        BaseSdkCallback data) {
        if (!(data instanceof SdkCallbackWithTwoSuccessData)) {
            return;
        }
        SdkCallbackWithTwoSuccessData callbackWithErrorData = (SdkCallbackWithTwoSuccessData) data;
        // The posted Runnable captures function, the JSON and result, so receivers of one dispatch
        // are queued one after another.
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (result == SUCCESS) {
                    ApiCallbackType.doCallbackSuccessWithTwoData(callbackWithErrorData, function, jsonDatas);
                } else {
                    callbackWithErrorData.onFailed(SDKERR.enumOf(result));
                }
            }
        });
    }
}
