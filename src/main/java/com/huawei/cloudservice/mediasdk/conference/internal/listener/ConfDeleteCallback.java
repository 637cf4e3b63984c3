package com.huawei.cloudservice.mediasdk.conference.internal.listener;

/**
 * 删除会议的结果回调（由本地库回调）
 */
public interface ConfDeleteCallback {
}
