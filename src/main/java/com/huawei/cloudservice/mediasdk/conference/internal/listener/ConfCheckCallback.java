package com.huawei.cloudservice.mediasdk.conference.internal.listener;

/**
 * 批量检查会议的结果回调
 */
public interface ConfCheckCallback {
}
