package com.huawei.hwmfoundation.hook.api;

/** An API instance bound to one account, known by that account's uuid. */
public interface WithUuidApi {
    String getUuid();
}
