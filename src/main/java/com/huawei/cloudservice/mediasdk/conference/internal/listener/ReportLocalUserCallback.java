package com.huawei.cloudservice.mediasdk.conference.internal.listener;

/**
 * 上报本地用户信息的结果回调
 */
public interface ReportLocalUserCallback {
}
