/*
 * Holds a native long pointer set at construction and exposes it.
 */
package com.huawei.hwmsdk.common;

public class SdkApi {
    public long cPointer;

    public SdkApi(long cPointer) {
        this.cPointer = cPointer;
    }

    public long getcPointer() {
        return cPointer;
    }
}
