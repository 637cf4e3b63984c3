package com.huawei.hwmsdk.common;

/**
 * Step that CallbackManager runs before or after a result reaches the caller. It gets the parsed
 * result (or, on failure, the raw JSON string).
 */
public interface ActionRunnable {
    void run(Object data);
}
