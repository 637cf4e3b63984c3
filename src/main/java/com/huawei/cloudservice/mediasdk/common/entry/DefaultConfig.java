package com.huawei.cloudservice.mediasdk.common.entry;

/**
 * 会议默认配置
 */
public class DefaultConfig {
}
