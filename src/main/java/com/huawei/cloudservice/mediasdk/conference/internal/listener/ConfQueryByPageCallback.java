package com.huawei.cloudservice.mediasdk.conference.internal.listener;

/**
 * 分页查询历史会议的结果回调
 */
public interface ConfQueryByPageCallback {
}
