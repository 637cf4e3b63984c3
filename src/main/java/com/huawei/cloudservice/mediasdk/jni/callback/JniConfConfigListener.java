/*
 * Passed to jniQueryProfile: success returns the profile as raw JSON, and failure returns an int
 * error id and a reason.
 */
package com.huawei.cloudservice.mediasdk.jni.callback;

/**
 * 本地库回调：会议配置查询结果（JSON）
 */
public interface JniConfConfigListener {
    void onQuerySuccess(String confProfileInfo);

    void onQueryFailed(int errorId, String reason);
}
