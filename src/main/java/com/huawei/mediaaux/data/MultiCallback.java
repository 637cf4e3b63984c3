package com.huawei.mediaaux.data;

/**
 * Callback object that the data-conference library calls back for a conference created with or
 * given it; the Java side passes null when it wants no callbacks.
 */
public interface MultiCallback {
}
