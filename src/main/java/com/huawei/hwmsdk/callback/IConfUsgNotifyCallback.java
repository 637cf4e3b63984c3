/*
 * Relays messages from the controller side to every registered IHwmConfUsgNotifyCallback. The
 * resultInfo field is pulled from the JSON params on the calling thread, then a task posted to
 * MainThreadExecutor passes it to each listener, or logs and stops if the JSON could not be
 * parsed.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfUsgNotifyCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadExecutor;

/**
 * 会议USG相关通知回调函数集合
 */
public class IConfUsgNotifyCallback extends BaseCallback {

    public List<IHwmConfUsgNotifyCallback> callbacks = null;

    /**
     * 构造函数
     *
     * @param callbacks 业务接口回调集合
     */
    public IConfUsgNotifyCallback(List<IHwmConfUsgNotifyCallback> callbacks) {
        super("IHwmConfUsgNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * 接收控制端消息通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onRecvMsgFromControllerNotify(String params) {
        String resultInfoFinal = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optString gives an empty string, not null, when resultInfo is missing, so the value
            // stays null only if parsing failed, and then no listener is called at all.
            resultInfoFinal = jsonObject.optString("resultInfo");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        String resultInfoFianlCallback = resultInfoFinal;
        boolean hasJsonExceptionFinal = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfUsgNotifyCallback callback : callbacks) {
                callback.onRecvMsgFromControllerNotify(resultInfoFianlCallback);
            }
        });
    }
}
