package com.huawei.hwmfoundation.hook.api;

/**
 * Marks an API whose state survives a logout/cache clear: the hook handler proxies it like any
 * other API, but nothing is cleared on it.
 */
public interface UnClearableApi {
}
