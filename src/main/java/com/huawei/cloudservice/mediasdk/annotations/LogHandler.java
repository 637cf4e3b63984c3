/*
 * A one-method logging callback that takes a tag, an int level and a message.
 */
package com.huawei.cloudservice.mediasdk.annotations;

/**
 * 日志处理器：WrapperUtils 注入失败时输出日志
 */
public interface LogHandler {
    void log(String tag, int level, String msg);
}
