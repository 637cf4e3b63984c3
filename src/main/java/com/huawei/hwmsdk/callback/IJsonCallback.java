/*
 * Unpacks a generic native message of the form {"cmd":..., "msg":...} and hands both parts to
 * every registered IHwmJsonCallback through a task posted to MainThreadExecutor. Parsing happens
 * in the synchronized method; a parse failure is logged, and the posted task returns without
 * calling any listener.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmJsonCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadExecutor;

/**
 * JSON消息通知回调函数集合
 */
public class IJsonCallback extends BaseCallback {

    public List<IHwmJsonCallback> callbacks = null;

    /**
     * 构造函数
     *
     * @param callbacks 业务接口回调集合
     */
    public IJsonCallback(List<IHwmJsonCallback> callbacks) {
        super("IHwmJsonCallback");
        this.callbacks = callbacks;
    }

    /**
     * 消息回调函数
     *
     * @param params 回调参数
     */
    public synchronized void notifyMsgFunPtr(String params) {
        int cmdFinnalCallback = 0;
        String msgFinnalCallback = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(params);
            // Missing keys fall back through optInt and optString, so {"cmd":5} yields cmd 5 and
            // an empty msg, and {} yields 0 and an empty msg.
            int cmdFinnal = jsonObject.optInt("cmd");
            cmdFinnalCallback = cmdFinnal;
            String msgFinnal = jsonObject.optString("msg");
            msgFinnalCallback = msgFinnal;
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // Second copies are needed because the earlier locals are assigned more than once and so
        // cannot be captured by the lambda.
        int cmdFinnalCb = cmdFinnalCallback;
        String msgFinnalCb = msgFinnalCallback;
        boolean hasJsonExceptionFinal = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmJsonCallback callback : callbacks) {
                callback.notifyMsgFunPtr(cmdFinnalCb, msgFinnalCb);
            }
        });
    }
}
