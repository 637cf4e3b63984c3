package com.huawei.cloudservice.mediasdk.common.encrypt;

/**
 * 加密提供者：由接入方实现，随 ServiceInfo 交给 SDK
 */
public interface EncryptProvider {
}
