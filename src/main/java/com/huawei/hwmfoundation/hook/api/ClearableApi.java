package com.huawei.hwmfoundation.hook.api;

/** An API or cache that holds per-account state; onClear drops it (logout, account switch). */
public interface ClearableApi {
    void onClear();
}
