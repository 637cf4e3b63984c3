package com.huawei.cloudservice.mediasdk.capability.api;

/**
 * 跨进程共享回调：启动共享时交给本地库，由共享服务进程回调
 */
public interface CrossProcessCallback {
}
