package com.huawei.hwmfoundation.hook.api;

/**
 * A cache or API holder whose state is dropped when the user's session ends.
 */
public interface ClearableApi {
    void onClear();
}
