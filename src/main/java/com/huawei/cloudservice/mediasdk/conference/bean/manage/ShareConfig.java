package com.huawei.cloudservice.mediasdk.conference.bean.manage;

/**
 * 共享配置（序列化为 JSON 交给本地库）
 */
public class ShareConfig {
}
