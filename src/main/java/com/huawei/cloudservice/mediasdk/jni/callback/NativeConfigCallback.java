/*
 * Carries no data in either direction and only signals that auth info needs refreshing.
 */
package com.huawei.cloudservice.mediasdk.jni.callback;

/**
 * 本地库回调：请求接入方刷新鉴权信息
 */
public interface NativeConfigCallback {
    void requestRefreshAuthInfo();
}
