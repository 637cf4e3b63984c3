package com.huawei.cloudlink.sdk.threadpool;

/**
 * Priority of a pooled task, lowest first: a later constant runs before an earlier one.
 */
public enum ThreadPriority {
    LOW,
    NORMAL,
    IMMEDIATE
}
