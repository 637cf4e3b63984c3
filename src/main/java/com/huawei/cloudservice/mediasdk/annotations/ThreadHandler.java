/*
 * A one-method callback that takes a Runnable and decides where it runs.
 */
package com.huawei.cloudservice.mediasdk.annotations;

/**
 * 线程处理器：把包装类的事件投递到指定线程执行
 */
public interface ThreadHandler {
    void postRunnable(Runnable runnable);
}
