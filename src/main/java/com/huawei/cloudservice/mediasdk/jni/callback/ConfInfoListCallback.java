/*
 * Used only by jniQueryConferences, and despite its name the confInfo parameter holds the whole
 * list wrapper.
 */
package com.huawei.cloudservice.mediasdk.jni.callback;

/**
 * 本地库回调：成功时给出会议列表（JSON 列表包装）的 JSON，失败时给出错误码与原因
 */
public interface ConfInfoListCallback {
    void onSuccess(String confInfo);

    void onFailed(int errorId, String reason);
}
