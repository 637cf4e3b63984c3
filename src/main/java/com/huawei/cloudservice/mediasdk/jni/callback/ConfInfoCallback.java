/*
 * Shared by the native create, query-by-id, query-by-code and both update calls in
 * ConferenceServiceNative.
 */
package com.huawei.cloudservice.mediasdk.jni.callback;

/**
 * 本地库回调：成功时给出单个会议信息的 JSON，失败时给出错误码与原因
 */
public interface ConfInfoCallback {
    void onSuccess(String confInfo);

    void onFailed(int errorId, String reason);
}
